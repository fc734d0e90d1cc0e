/*
 * Turns a smart view's prompts into the tag filter section the screen lists, and turns a tag tap
 * into a navigation event. The screen sets configuration first; until then the filter states emit
 * nothing and taps are ignored. For each configuration, the code picks the list filter, collects
 * its prompts and keeps only tags within the ones already chosen. A tapped tag is pushed onto the
 * hierarchy and sent through events.
 */
package com.brivotor.app.garrerel.ui.detail.filters

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.activity.ListFilterType
import app.clicks.StateFlowBridgeKt.stateFlowOf
import app.coroutines.createDefaultFlow
import app.filter.TagFilterBuilder
import app.filters.FilterSectionViewData
import app.filters.FilterViewModelContract
import app.filters.TagsFilter
import app.garrerel.GarreRelLogger
import app.garrerel.model.SmartViewType
import app.logging3.error
import app.prompts.model.PromptsRepository
import app.resources2.ResourceProvider
import app.tags.flow.TagHierarchy
import app.tags2.TagFilters
import app.views.ViewState
import com.brivotor.android.getbusy.R
import events.EventChannelFactory
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.map

/**
 * The tags a smart view's prompts carry (within the tags already chosen), to narrow the view by.
 */
class SmartViewDetailFiltersViewModel(
    private val promptsRepository: PromptsRepository,
    private val filterBuilder: TagFilterBuilder,
    private val resources: ResourceProvider,
) : ViewModel(), FilterViewModelContract<TagsFilter> {

    /**
     * A null tagHierarchy means no tag is chosen yet. The chosen ids are then empty, and a tapped
     * tag starts a hierarchy of its own.
     */
    data class Configuration(val smartViewId: SmartViewType, val tagHierarchy: TagHierarchy?)

    /** Null until the screen sets it; nothing shows before. */
    val configuration = MutableStateFlow<Configuration?>(null)

    val events = EventChannelFactory.create<SmartViewDetailFiltersEvent>(this)

    override val onFilterSelected = object : FilterViewModelContract.FilterSelectionListener<TagsFilter> {
        override fun onFilterSelected(filter: TagsFilter) {
            // A tap before the screen sets the configuration sends nothing.
            val config = configuration.value ?: return
            // The chosen tag becomes the current one, below the tags chosen before.
            val tagHierarchy = config.tagHierarchy?.withNewCurrentTag(filter.tagId) ?: TagHierarchy(filter.tagId)
            events.send(SmartViewDetailFiltersEvent.NavigateToSmartViewDetail(config.smartViewId, tagHierarchy))
        }
    }

    override val filterState = object : FilterViewModelContract.FilterStateSource<TagsFilter> {
        // Built once, on first read, so every collector shares the same flow.
        override val filterStates: Flow<ViewState<List<FilterSectionViewData<TagsFilter>>>> by lazy {
            // flatMapLatest drops the previous configuration's prompt collection when a new one
            // arrives, so the sections never mix two smart views. ListFilterType.valueOf throws if
            // no filter carries the smart view's name, and that failure reaches the catch below
            // just as a repository error does. The cast widens each Presenting to ViewState so
            // catch can emit an Error into the same flow.
            val states = configuration
                .filterNotNull()
                .flatMapLatest { config ->
                    val chosenTagIds = config.tagHierarchy?.allTagIds().orEmpty()
                    // Smart views list the prompts of the list filter of the same name.
                    promptsRepository.promptsWithAttachments(ListFilterType.valueOf(config.smartViewId.name))
                        .map { prompts ->
                            ViewState.Presenting(filterBuilder.buildTagSection(chosenTagIds, TagFilters.filter(prompts, chosenTagIds)))
                                as ViewState<List<FilterSectionViewData<TagsFilter>>>
                        }
                }
                .catch { error ->
                    GarreRelLogger.logger.error(error) { "Failed to observe smart view filters" }
                    emit(ViewState.Error(resources.getString(R.string.filters_error_message_load_issues)))
                }
            stateFlowOf<List<FilterSectionViewData<TagsFilter>>>(null, states, viewModelScope, createDefaultFlow())
        }
    }
}
