/*
 * Holds the chosen prompt type for the selection screen and turns it into view data.
 * TypeSwitcher.select logs a click event, stores the choice under the configured result token and
 * writes selectedType. inputs.stateFlow maps every non-null selectedType into ticks and footer
 * text. Its starting value comes from the configured initial type, so configuration should be set
 * before stateFlow is first read.
 */
package com.brivotor.app.obrotia.ui.type

import app.activity.ItemType
import app.analytics2.AnalyticsEvent
import app.analytics2.UserAnalyticsTracker
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.brivotor.android.getbusy.R
import app.coroutines.createDefaultFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import app.navigation.state.TokenStore
import app.network.performSync
import app.resources.ContextResourceProvider
import app.resources2.ResourceProvider
import app.templates.model.TemplatesRepository
import app.obrotia.typeselection.PromptTypeSelectionViewData

class PromptTypeSelectionViewModel(
    private val repository: TemplatesRepository,
    private val analyticsReporter: UserAnalyticsTracker,
    resourceProvider: ContextResourceProvider,
    private val screenResultBuffer: TokenStore
) : ViewModel() {
    val resourceProvider: ResourceProvider = resourceProvider

    data class Configuration(
        val initialPromptType: ItemType = ItemType.TASK,
        val resultToken: String = ""
    )

    inner class TypeSwitcher {
        fun select(item: ItemType) {
            analyticsReporter.trackEvent(
                AnalyticsEvent("typeSwitcherItem_click", mapOf("threadType" to item.label))
            )

            // While configuration is still null, nothing is stored for the result, but the screen
            // still updates.
            val config = configuration.value
            if (config != null) {
                screenResultBuffer.store(item, config.resultToken)
            }

            selectedType.value = item
        }

        suspend fun refresh() {
            performSync("type selection") {
                repository.sync()
            }
        }
    }

    @JvmField
    val typeSwitcher = TypeSwitcher()

    inner class TypeSelectionInputs {
        // This is lazy because inputs is constructed before configuration and selectedType,
        // further down the class, are assigned. Building the flow eagerly would read those fields
        // while they are still null.
        val stateFlow by lazy {
            selectedType
                .filterNotNull()
                .map { buildViewState(it) }
                .stateIn(
                    scope = viewModelScope,
                    started = createDefaultFlow(),
                    initialValue = buildViewState(
                        item = configuration.value?.initialPromptType ?: ItemType.TASK
                    )
                )
        }

        fun viewStateFor(item: ItemType): PromptTypeSelectionViewData = buildViewState(item)

        // For example, NOTE gives the note footer with only the note tick shown. Any type other
        // than NOTE or TASK gives an empty footer and shows neither tick.
        private fun buildViewState(item: ItemType): PromptTypeSelectionViewData {
            return PromptTypeSelectionViewData(
                typesText = when (item) {
                    ItemType.NOTE -> resourceProvider.getString(
                        R.string.prompt_creation_type_footer_note
                    )
                    ItemType.TASK -> resourceProvider.getString(
                        R.string.prompt_creation_type_footer_task
                    )
                    else -> ""
                },
                isTaskSelected = item == ItemType.TASK,
                isNoteSelected = item == ItemType.NOTE
            )
        }
    }

    val inputs = TypeSelectionInputs()

    /** What the screen shows for a draft: the footer text and which type is ticked. */
    class Outputs(private val viewModel: PromptTypeSelectionViewModel) {
        // This delegates to inputs using only the draft's type, so drafts of the same type yield
        // equal view data.
        fun viewStateFor(draft: model.PromptDraft): PromptTypeSelectionViewData = viewModel.inputs.viewStateFor(draft.type)

        companion object {
            fun buildViewState(outputs: Outputs, value: model.PromptDraft): PromptTypeSelectionViewData = outputs.viewStateFor(value)
        }
    }

    val outputs = Outputs(this)

    /**
     * This stays null until the owner assigns it; the initial state falls back to TASK meanwhile.
     */
    val configuration = MutableStateFlow<Configuration?>(null)
    /**
     * This is null until the first select, and filterNotNull keeps that null out of the state
     * flow.
     */
    val selectedType = MutableStateFlow<ItemType?>(null)
}
