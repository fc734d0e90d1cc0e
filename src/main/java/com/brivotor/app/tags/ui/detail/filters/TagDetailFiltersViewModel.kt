/*
 * Supplies the tag filter sections for one tag hierarchy and turns a chosen filter into a
 * navigation event. Nothing is produced until the host sets configuration. Outputs then builds the
 * filter states from the latest configuration through PresentingStateFlatMap, restarting whenever
 * the configuration changes, and replaces an upstream failure with an error state that holds a
 * localized message. Inputs reads the same configuration to derive the hierarchy for a selected
 * filter and sends it on eventChannel. The two FilterViewModelContract properties expose these
 * inner objects.
 */
package com.brivotor.app.tags.ui.detail.filters

import app.logging3.log
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.resources.ContextResourceProvider
import handlers.CustomTabsHandler as BrowserHelper
import com.brivotor.android.getbusy.R
import app.connections.connectionsKey
import app.coroutines.createDefaultFlow as defaultFlow
import events.EventChannel
import events.EventChannelFactory.create as createEventChannel
import app.staticdata.ViewConfigurationFeed
import app.staticdata.DataItemPreparer as ViewConfigurationSource
import kotlinx.coroutines.flow.transformLatest
import app.filters.FilterSectionViewData
import app.filters.FilterViewModelContract
import app.filters.TagsFilter
import app.clicks.StateFlowBridgeKt.stateFlowOf
import identifiers.Identifier
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flatMapLatest
import app.logging3.LogLevel
import app.resources2.ResourceProvider
import app.filter.TagFilterBuilder
import app.tags.filters.PresentingStateFlatMap
import app.tags.flow.TagHierarchy
import app.tags.flow.TagsRepository
import app.views.ViewState
import java.util.UUID

class TagDetailFiltersViewModel(
    internal val tagsRepository: TagsRepository,
    internal val filterBuilder: TagFilterBuilder,
    dataItemPreparer: ViewConfigurationFeed,
    internal val browser: BrowserHelper,
    resourceProvider: ContextResourceProvider,
) : ViewModel(), FilterViewModelContract<TagsFilter> {

    internal val dataItemPreparer: ViewConfigurationSource = dataItemPreparer
    private val resourceProvider: ResourceProvider = resourceProvider
    /**
     * This is null until the activity assigns it. The filterNotNull in Outputs and the early
     * return in Inputs both depend on that.
     */
    internal val configuration = MutableStateFlow<Configuration?>(null)
    private val inputs = Inputs()
    private val outputs = Outputs()
    internal val eventChannel: EventChannel<TagDetailFiltersEvent> = createEventChannel(this)

    override val filterState: FilterViewModelContract.FilterStateSource<TagsFilter>
        get() = outputs
    override val onFilterSelected: FilterViewModelContract.FilterSelectionListener<TagsFilter>
        get() = inputs

    /**
     * Being a data class, two configurations with equal hierarchies compare equal, so assigning an
     * equal one does not restart the filter states.
     */
    data class Configuration(val tagHierarchy: TagHierarchy) {
        // Configuration for a new, randomly identified tag without ancestors.
        constructor() : this(TagHierarchy(Identifier(UUID.randomUUID()), emptyList()))
    }

    inner class Inputs : FilterViewModelContract.FilterSelectionListener<TagsFilter> {
        override fun onFilterSelected(filter: TagsFilter) {
            // A selection made before the configuration is set is dropped without sending an
            // event.
            val config = configuration.value ?: return
            // The new hierarchy is derived from the configured one and the selected filter's tag
            // id.
            val tagHierarchy = config.tagHierarchy.withNewCurrentTag(filter.tagId)
            eventChannel.send(TagDetailFiltersEvent.NavigateToTagDetail(tagHierarchy))
        }
    }

    inner class Outputs : FilterViewModelContract.FilterStateSource<TagsFilter> {

        /**
         * Lazy, so the pipeline and its state flow are built once, on first access, and then
         * shared by every collector.
         */
        override val filterStates: Flow<ViewState<List<FilterSectionViewData<TagsFilter>>>> by lazy {
            val states = configuration
                .filterNotNull()
                .transformLatest { PresentingStateFlatMap(this@Outputs, this@TagDetailFiltersViewModel)(this, it) }
                .catch { e ->
                    val logger = connectionsKey
                    // The level is checked before logging, so nothing is logged when ERROR is
                    // disabled.
                    if (logger.isLoggable(LogLevel.ERROR)) {
                        logger.log(LogLevel.ERROR, e, "Failed to observe tag and tagged prompts")
                    }
                    val message = resourceProvider.getString(R.string.filters_error_message_load_issues)
                    emit(ViewState.Error(message))
                }
            // The states are wrapped through stateFlowOf, which is given viewModelScope, so the
            // shared collection is tied to the view model's lifetime.
            stateFlowOf<List<FilterSectionViewData<TagsFilter>>>(null, states as Flow<ViewState<List<FilterSectionViewData<TagsFilter>>>>, viewModelScope, defaultFlow())
        }
    }
}
