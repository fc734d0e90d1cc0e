/*
 * Turns the assigned-to-me prompt stream and the smart-view stream into filter sections for the
 * screen, and turns a tapped filter into a navigation event. Inputs writes the hierarchy into
 * viewStateFlow and reacts to selections. Outputs exposes the event flow and a lazily built
 * filterStates StateFlow. Its mapping reads viewStateFlow to decide which smart views to hide and
 * which tags to count. Callers reach both objects through filterState and onFilterSelected.
 * Because the hierarchy is read at each emission, any emission before startWith uses the default
 * hierarchy.
 */
package com.brivotor.app.assignedtome.ui.filters

import app.logging3.error
import app.activity.ListFilterType
import app.tags2.TagAggregator
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.brivotor.android.getbusy.R
import com.brivotor.app.assignedtome.ui.AssignedToMeHierarchy
import com.brivotor.app.assignedtome.ui.AssignedToMeHierarchy.HierarchyNode
import app.theme.FlowUtils.flatMapLatest as combineFlows
import events.EventChannelFactory
import app.filters.FilterSectionViewData
import app.filters.FilterViewData
import app.filters.FilterViewModelContract
import kotlinx.coroutines.flow.stateIn
import app.coroutines.createDefaultFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.combine
import app.theme.FlowUtils.distinctUntilChanged as y_2
import workorder.filters.AssignedToMeFilters.assignedToMeFilter as logger
import app.prompts.model.PromptsRepository
import app.resources.ContextResourceProvider
import app.garrerel.model.SmartViewType
import app.garrerel.model.GarreRelRepository
import app.garrerel.model.GarreRelStreamLambda
import app.garrerel.model.UpcomingSmartViewFlow
import app.staticdata.ViewConfigurationFeed
import app.filters.streams.PromptsStreamLambda
import app.filters.streams.SmartViewFlow
import app.filters.streams.SortedPromptsFlow
import app.filters.streams.ValidGarreRelFlow
import app.sync.IsSyncedFlow
import app.sync.SyncStatusLocalDtoFlow
import tags.TagRepository
import app.views.ViewState

/**
 * Repositories feed the filter list, and stringProvider supplies every user-visible label except
 * the literal "Others" header.
 */
class AssignedToMeFiltersViewModel internal constructor(
    private val dataSource: PromptsRepository,
    private val filterRepository: GarreRelRepository,
    internal val smartViewRepository: ViewConfigurationFeed,
    internal val tagRepository: TagRepository,
    private val filterMapper: TagAggregator,
    private val stringProvider: ContextResourceProvider
) : ViewModel(), FilterViewModelContract<FilterKey> {

    /**
     * Receives the screen's commands, and both methods work from the hierarchy held in
     * viewStateFlow.
     */
    inner class Inputs : FilterViewModelContract.FilterSelectionListener<FilterKey> {

        /** Shows the filters one level below [hierarchy]. */
        fun startWith(hierarchy: AssignedToMeHierarchy) {
            // Only stores the hierarchy; filterStates picks it up at its next emission and is not
            // re-run by this write alone.
            viewStateFlow.value = hierarchy
        }

        /**
         * A selection pushes the current node onto parents and makes the chosen node current. For
         * example, parents [SmartView(A)] with current Tag(t1), followed by a tap on Tag(t2),
         * gives parents [SmartView(A), Tag(t1)] and current Tag(t2). viewStateFlow itself is left
         * unchanged; the new hierarchy leaves only through the NavigateOnwards event.
         */
        override fun onFilterSelected(filter: FilterKey) {
            when (filter) {
                is FilterKey.SmartViewKey ->
                    viewStateFlow.value.let {
                        AssignedToMeHierarchy(
                            HierarchyNode.SmartView(filter.smartViewId),
                            it.parents + it.current
                        )
                    }.also {
                        events.send(AssignedToMeFiltersEvent.NavigateOnwards(it))
                    }
                is FilterKey.TagKey ->
                    viewStateFlow.value.let {
                        AssignedToMeHierarchy(
                            HierarchyNode.Tag(filter.tagId),
                            it.parents + it.current
                        )
                    }.also {
                        events.send(AssignedToMeFiltersEvent.NavigateOnwards(it))
                    }
            }
        }

    }

    /**
     * Everything the screen observes; it reaches the ViewModel's fields only inside getters and
     * the lazy block.
     */
    inner class Outputs : FilterViewModelContract.FilterStateSource<FilterKey> {

        val parent: AssignedToMeFiltersViewModel get() = this@AssignedToMeFiltersViewModel

        val events
            get() = this@AssignedToMeFiltersViewModel.events.flow

        /**
         * Built on first access and shared through stateIn in viewModelScope, starting as Loading.
         * Each pair of latest values from the prompt-derived tag stream and the smart-view stream
         * becomes at most two sections.
         */
        override val filterStates by lazy {
            combineFlows(
                SortedPromptsFlow(
                    dataSource.promptsInGroupStream(ListFilterType.ASSIGNED_TO_ME),
                    this@AssignedToMeFiltersViewModel
                ),
                PromptsStreamLambda(this@Outputs)::invoke
            ).combine(
                ValidGarreRelFlow(
                    SmartViewFlow(
                        UpcomingSmartViewFlow(
                            combineFlows(
                                y_2(
                                    IsSyncedFlow(
                                        SyncStatusLocalDtoFlow(
                                            filterRepository.syncScheduler.dataSource.observeSyncStatus(name = "garreRel")
                                        )
                                    )
                                ),
                                GarreRelStreamLambda(
                                    filterRepository
                                )::invoke
                            )
                        )
                    )
                )
            ) { selectedTags, garreRel ->
                val smartViewSectionItems = garreRel.map { it.id }
                    .filter { it !in viewStateFlow.value.smartViewIds }
                    .let { filterMapper.countTags(ArrayList(it), selectedTags) }
                    .map {
                        // Smart views already on the path are dropped before counting. With
                        // UPCOMING and ALL_NOTES available and UPCOMING already chosen, only
                        // ALL_NOTES gets a cell. Each listed SmartViewType maps to its own title
                        // string.
                        FilterViewData(
                            filter = FilterKey.SmartViewKey(it.smartViewId),
                            name = when (it.smartViewId) {
                                SmartViewType.UPCOMING -> R.string.smart_view_upcoming_title
                                SmartViewType.NO_RECENT_ACTIVITY -> R.string.smart_view_no_recent_activity_title
                                SmartViewType.ALL_ATTACHMENTS -> R.string.smart_view_all_attachments_title
                                SmartViewType.ALL_NOTES -> R.string.smart_view_all_notes_title
                                SmartViewType.ASSIGNED_TO_OTHERS -> R.string.smart_view_assigned_to_others_title
                            }.let { resourceId -> stringProvider.getString(resourceId) },
                            count = it.count.toString()
                        )
                    }
                    .let { items ->
                        if (items.isNotEmpty()) {
                            // An empty list yields null, so listOfNotNull below omits the section
                            // instead of showing a bare header.
                            FilterSectionViewData<FilterKey>(
                                id = "Others", headerTitle = "Others",
                                cells = items
                            )
                        }
                        else {
                            null
                        }
                    }
                // Only the tagIds already in the hierarchy are passed, together with the selected
                // tags, to countTagsIgnoring, and each result is labelled through
                // tag_formatted_label.
                val tagSectionItems = viewStateFlow.value.tagIds
                    .let { filterMapper.countTagsIgnoring(it, selectedTags) }
                    .map {
                        FilterViewData(
                            filter = FilterKey.TagKey(it.tag.tagId),
                            name = stringProvider.getString(
                                R.string.tag_formatted_label,
                                it.tag.label
                            ),
                            count = it.count.toString()
                        )
                    }
                    .let { items ->
                        if (items.isNotEmpty()) {
                            FilterSectionViewData<FilterKey>(
                                id = "Tags",
                                headerTitle = stringProvider.getString(R.string.tag_filters_section),
                                cells = items
                            )
                        }
                        else {
                            null
                        }
                    }
                // Smart views always come before tags; if both are empty the screen still gets
                // Presenting with an empty list, not an error.
                ViewState.Presenting(
                    listOfNotNull(
                        smartViewSectionItems,
                        tagSectionItems
                    )
                )
            }
                .catch<ViewState<List<FilterSectionViewData<FilterKey>>>> {
                    // Any upstream exception is logged and replaced by one Error state with a
                    // readable message; catch then ends the flow, so the StateFlow stays on Error.
                    logger.error(it) { "Error when observing assigned to me filters" }
                    emit(
                        ViewState.Error(
                            stringProvider.getString(
                                R.string.filters_error_message_load_issues
                            )
                        )
                    )
                }
                .stateIn(viewModelScope, createDefaultFlow(), ViewState.Loading())
        }

    }

    /**
     * Initialisers run top to bottom, so inputs and outputs are created before viewStateFlow and
     * events, which neither touches during construction.
     */
    internal val inputs =
        Inputs()
    val outputs =
        Outputs()

    /**
     * The contract accessors hand out the same Inputs and Outputs instances on every call.
     */
    override val filterState: FilterViewModelContract.FilterStateSource<FilterKey> get() {
        return outputs
    }

    override val onFilterSelected: FilterViewModelContract.FilterSelectionListener<FilterKey> get() {
        return inputs
    }

    /**
     * Holds the hierarchy this screen filters from, starting as a default AssignedToMeHierarchy
     * until startWith replaces it.
     */
    internal val viewStateFlow =
        MutableStateFlow(value = AssignedToMeHierarchy())

    private val events =
        EventChannelFactory.create<AssignedToMeFiltersEvent>(this)

}
