/*
 * Keeps the edit-comment state in three MutableStateFlows: the configuration, the latest input
 * text and a saving flag. Inputs writes to them and starts the save coroutine. Outputs lazily
 * derives, in viewModelScope, the toolbar enablement and the view data the activity renders. Until
 * configure and setInput have each been called, save does nothing and the save item stays
 * disabled.
 */
package com.brivotor.app.pelteren.ui.comments.edit

import app.analytics2.UserAnalyticsTracker
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.brivotor.libraries.commonuiview.impl.alert.RealAlertPresenter
import app.pelteren.actions.PromptActionsRepository
import events.EventChannelFactory
import identifiers.Identifier
import java.util.UUID
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import app.activity.Comment
import app.activity.Prompt
import app.resources.ContextResourceProvider
import app.coroutines.createDefaultFlow

class EditCommentViewModel(
        internal val repository: PromptActionsRepository,
        internal val session: ContextResourceProvider,
        @JvmField
        val analyticsReporter: UserAnalyticsTracker,
        internal val alertPresenter: RealAlertPresenter
) : ViewModel() {
    @JvmField
    val actions: Inputs = Inputs()

    val stateFlows: Outputs = Outputs()

    data class Configuration(
            val commentId: Identifier<Comment, UUID>,
            val promptId: Identifier<Prompt, UUID>,
            val initialText: String
    )

    /**
     * Holds the screen's Configuration; it is null until configure is called.
     */
    @JvmField
    internal val draftText: MutableStateFlow<Configuration?> = MutableStateFlow(null)
    // Text currently typed by the user; null until the input changes
    @JvmField
    internal val inputText: MutableStateFlow<String?> = MutableStateFlow(null)
    /**
     * Drives both the progress overlay and the disabling of save; save sets it to true when its
     * coroutine starts.
     */
    @JvmField
    internal val isSaving: MutableStateFlow<Boolean> = MutableStateFlow(false)
    internal val events = EventChannelFactory.create<EditCommentEvent>(this)

    inner class Inputs internal constructor() {
        /** Its view model, as a field for the Java toolbar listener (app/connectiondetail/MultiActionListener). */
        @JvmField
        val viewModel: EditCommentViewModel = this@EditCommentViewModel

        fun configure(value: Configuration) {
            draftText.value = value
        }

        // Saves only when the screen is configured, text has been typed, the text differs from the
        // initial text, and the trimmed text is not empty. The comparison uses the untrimmed text:
        // with initial text "hi" and input " hi ", the check passes and "hi" is saved.
        fun save() {
            val configuration = draftText.value ?: return
            val text = inputText.value ?: return
            if (configuration.initialText == text) return

            text.trim().takeIf(CharSequence::isNotEmpty)
                    ?.let { trimmed ->
                        viewModelScope.launch {
                            isSaving.value = true
                            // On failure the screen stays open with the user's text and the
                            // error is shown; saving is re-enabled either way.
                            saveCommentEditCoroutine(trimmed, configuration)
                        }
                    }
        }

        // Called on every text change, including the one echoed when the activity fills in the
        // initial text.
        fun setInput(text: String) {
            inputText.value = text
        }
    }

    inner class Outputs internal constructor() {
        /**
         * Enables saving under the same guards that save applies, plus not already saving. For
         * example, input "   " trims to empty and keeps the item disabled. Until the first
         * combined value arrives, the item reads as disabled.
         */
        val uiState: StateFlow<ToolbarViewData> by lazy {
            combine(
                    inputText,
                    isSaving,
                    draftText.asStateFlow()
            ) { text, isSaving, configuration ->
                ToolbarViewData(
                        isSaveEnabled = !isSaving
                                && text != null
                                && configuration != null
                                && configuration.initialText != text
                                && text.trim().isNotEmpty()
                )
            }.stateIn(viewModelScope, createDefaultFlow(), ToolbarViewData(false))
        }

        val effects: StateFlow<EditCommentViewData> by lazy {
            // The initial text is pushed to the input only until the user starts typing
            val replacementText = combine(
                    draftText.asStateFlow().map { it?.initialText },
                    inputText
            ) { initialText, text ->
                initialText.takeIf { text == null }
            }
            // Starts with no replacement and no overlay, then shows the overlay exactly while
            // isSaving is true.
            combine(
                    replacementText,
                    isSaving
            ) { replacement, actSaving ->
                EditCommentViewData(
                        replacementInputText = replacement,
                        showProgressOverlay = actSaving
                )
            }.stateIn(viewModelScope, createDefaultFlow(), EditCommentViewData(null, false))
        }
    }
}
