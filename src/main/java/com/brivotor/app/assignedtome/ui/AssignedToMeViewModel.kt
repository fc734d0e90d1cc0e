/*
 * Drives the assigned-to-me prompt list screen: it holds the hierarchy node being shown, the
 * reordering state and the last loaded prompt trees. It exposes two lazily built state flows, one
 * for the toolbar and one for the list content. Inputs handles refresh, sync and prompt lookups,
 * and hands the searches to PromptTree, which reads promptTrees. Outputs combines repository
 * streams with hierarchyState and viewReorderingState; on a failure the toolbar falls back to bare
 * data and the content goes to an error state. onCreate should run before the Outputs flows are
 * first read, because toolbarData checks isRoot only once, when it is built.
 */
package com.brivotor.app.assignedtome.ui

import app.logging3.log
import app.logging3.isEnabled
import app.analytics2.UserAnalyticsTracker as AnalyticsReporter
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.logging.AppLogger
import app.clicks.FiltersVisibilityState as Preferences
import app.clicks.PromptsStreamContinuation
import app.clicks.PromptsStreamFlow
import app.clicks.ReorderingState
import app.clicks.OuterRef
import app.clicks.ToolbarViewData
import com.brivotor.android.getbusy.R
import com.brivotor.app.obrotia.ui.create.ObroTiaNavigator as PromptCreator
import app.staticdata.ViewConfigurationFeed as ConfigRepository
import app.staticdata.ViewConfigurationRepository
import events.EventChannel
import events.EventChannelFactory
import app.coroutines.createDefaultFlow
import app.view.ViewItemGroup
import identifiers.Identifier
import java.util.UUID
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.stateIn
import app.activity.ListFilterType
import app.logging3.LogLevel
import app.activity.Prompt
import app.prompts.actions.PromptStatusActionCoordinator
import app.prompts.model.FilterStatistic
import app.prompts.model.PromptsRepository as PromptRepository
import app.prompts.model.PromptsSynchronizer as StatisticsRepository
import app.prompts.model.FilterStatisticsRepository as UpcomingPromptsSource
import app.resources2.ResourceProvider as AndroidStringResolver
import app.garrerel.model.SmartViewType as SmartView
import app.garrerel.model.GarreRelRepository as SmartViewRepository
import app.realtime.ChannelEventFlows as SyncRepository
import app.tags.flow.Tag
import app.tags.flow.TagsRepository as TagRepository
import app.network.performSync
import app.entitlements.benefit.EntitlementsRepository as TrialDaysProvider
import app.views.ViewState
import promptgroup.PromptGroup

class AssignedToMeViewModel internal constructor(
    private val promptRepository: PromptRepository,
    internal val statisticsRepository: StatisticsRepository,
    internal val tagRepository: TagRepository,
    internal val smartViewRepository: SmartViewRepository,
    private val trialDaysProvider: TrialDaysProvider,
    private val upcomingPromptsSource: UpcomingPromptsSource,
    internal val viewConfigurationRepository: ViewConfigurationRepository,
    internal val preferences: Preferences,
    internal val syncRepository: SyncRepository,
    @JvmField
    internal val promptCreator: PromptCreator,
    internal val accountRepository: PromptStatusActionCoordinator,
    internal val analyticsReporter: AnalyticsReporter,
    internal val toolbarTextMapper: ViewOrderMapper,
    internal val configRepository: ConfigRepository,
    internal val stringResolver: AndroidStringResolver
) : ViewModel() {
    /**
     * Searches promptTrees for prompts and groups. Its loadPrompts goes back through
     * promptLookup.syncPrompts, so loading and explicit syncing share one path.
     */
    private val dataLoader = PromptTree()
    internal val promptFilter = tags.TagRepository()

    /** The screen's inputs, which the activity hands to its click handlers. */
    @JvmField
    val promptLookup = Inputs()
    /**
     * Neither flow is built until it is first read. Once built, each one keeps running in
     * viewModelScope.
     */
    val outputs = Outputs()

    /**
     * The title, the smart-view checks and the archive action read this value again on every
     * toolbar build. The choice of catchup source is fixed when toolbarData is first created.
     */
    @JvmField
    internal val hierarchyState = MutableStateFlow(AssignedToMeHierarchy())
    /**
     * Stays empty until the first collection of groups. Until then, every findPromptById call
     * returns null.
     */
    internal var promptTrees: List<ViewItemGroup<Prompt>> = emptyList()
    internal val stateHolder: EventChannel<AssignedToMeEvent> = EventChannelFactory.create(this)
    @JvmField
    internal val viewReorderingState = MutableStateFlow(ReorderingState.NOT_ALLOWED)

    /** The same mapper, under the name the drag handlers read. */
    internal val viewOrderMapper: ViewOrderMapper get() = toolbarTextMapper

    /** Shows the hierarchy (root, a smart view or a tag) the screen was opened with. */
    fun onCreate(hierarchy: AssignedToMeHierarchy) {
        hierarchyState.value = hierarchy
    }

    /**
     * Runs in viewModelScope, so clearing the view model cancels a refresh that is still in
     * flight.
     */
    fun onRetry() {
        viewModelScope.launch { promptLookup.onRefresh() }
    }

    /** Renders the view model on [activity] while it is started, and keeps its data synced. */
    suspend fun observeState(activity: AssignedToMeActivity) {
        ViewModelObserverCoroutine(activity).observe()
    }

    inner class Inputs : OuterRef<AssignedToMeViewModel>(this@AssignedToMeViewModel) {
        val outer: AssignedToMeViewModel get() = this@AssignedToMeViewModel
        val viewModel: AssignedToMeViewModel get() = this@AssignedToMeViewModel

        suspend fun syncPrompts() {
            performSync("assigned to me prompts", SyncAssignedToMeLambda(this@AssignedToMeViewModel))
        }

        suspend fun onRefresh() {
            // coroutineScope does not return until every coroutine the lambda launches has
            // finished. If one of them fails, the others are cancelled.
            coroutineScope { RefreshSuspendLambda(this@AssignedToMeViewModel, this@Inputs).invoke(this) }
        }

        /**
         * A null id matches only prompts whose id equals null.
         */
        fun findPromptById(id: Identifier<Prompt, UUID>?): Prompt? = dataLoader.findPromptById(id)

        fun findPromptInTree(tree: ViewItemGroup<Prompt>, id: Identifier<Prompt, UUID>?): ViewItemGroup<Prompt>? =
            dataLoader.findPromptInTree(tree, id)
    }

    inner class PromptTree {
        suspend fun loadPrompts() {
            promptLookup.syncPrompts()
        }

        /**
         * This is a depth-first search that returns the group holding the prompt directly, not the
         * top-level tree. It checks a group's own items first, then each child in order, and
         * returns the first match. For example, with root items [a] and child C1 holding [b],
         * searching for b returns C1.
         */
        fun findPromptInTree(tree: ViewItemGroup<Prompt>, id: Identifier<Prompt, UUID>?): ViewItemGroup<Prompt>? {
            if (tree.groupItems.none { it.id == id }) {
                for (child in tree.childGroups) {
                    val found = findPromptInTree(child, id)
                    if (found != null) return found
                }
                return null
            } else {
                return tree
            }
        }

        /**
         * Every tree's allItems go into one list, and the first prompt with an equal id is
         * returned. If an id appears in more than one tree, the earlier tree wins.
         */
        fun findPromptById(id: Identifier<Prompt, UUID>?): Prompt? {
            val all = mutableListOf<Prompt>()
            for (tree in promptTrees) {
                all.addAll(tree.allItems)
            }
            return all.firstOrNull { it.id == id }
        }
    }

    inner class Outputs {
        val viewModel: AssignedToMeViewModel get() = this@AssignedToMeViewModel

        /**
         * combine emits only after all four sources have emitted once. Until then, stateIn's
         * initial value shows the bare fallback toolbar. Outside the root, flowOf(null) supplies
         * the statistics, so the navigation badge stays empty.
         */
        val toolbarData: Flow<ToolbarViewData> by lazy {
            combine(
                tagRepository.observeTags(),
                promptRepository.observeHasPrompts(ListFilterType.ASSIGNED_TO_ME_ARCHIVE),
                if (hierarchyState.value.isRoot) upcomingPromptsSource.catchupStream() else flowOf(null),
                viewReorderingState,
                ::mapToolbarViewData
            ).catch { e ->
                val logger = AppLogger.logger
                // The error is logged only when WARN logging is enabled. The fallback is emitted
                // either way.
                if (logger.isLoggable(LogLevel.WARN)) {
                    logger.log(LogLevel.WARN, e, "Error whilst observing toolbar view data")
                }
                // Fall back to a toolbar without tags, statistics or trial information
                emit(buildToolbarViewData(emptyList(), false, null, viewReorderingState.value, null))
            }.stateIn(
                viewModelScope,
                createDefaultFlow(),
                buildToolbarViewData(emptyList(), false, null, viewReorderingState.value, null)
            )
        }

        /**
         * onStart starts loading before the prompt stream is collected. flatMapLatest drops the
         * continuation for an older prompts emission as soon as a newer one arrives. Subscribers
         * see ViewState.Loading until the first combined result.
         */
        val viewState: Flow<ViewState<app.clicks.AssignedToMeViewData>> by lazy {
            // promptTrees keeps every group, including empty ones, so findPromptById can search
            // all trees (PromptsStreamCollector).
            val promptGroups: Flow<List<PromptGroup>> =
                PromptsStreamFlow(promptRepository.promptsInGroupStream(ListFilterType.ASSIGNED_TO_ME), this@AssignedToMeViewModel)
                    .flatMapLatest { prompts -> flow { PromptsStreamContinuation(this@Outputs, this, prompts) } }
                    .onEach { groups -> PromptsStreamCollector(this@AssignedToMeViewModel).collect(groups) }
                    .onStart { dataLoader.loadPrompts() }
            // Any emission from the four sources, such as a reordering change, rebuilds the whole
            // view data from the latest value of each.
            val content: Flow<ViewState<app.clicks.AssignedToMeViewData>> = combine(
                promptGroups,
                smartViewRepository.garreRelStream(),
                viewReorderingState,
                preferences.filtersVisibleState,
            ) { groups, garreRel, reorderingState, areTasksPaused ->
                PresentingStateFunction(this@AssignedToMeViewModel, this@Outputs)(groups, garreRel, reorderingState, areTasksPaused)
            }
            // A failure in the combined sources becomes the error state (ViewStateErrorHandler).
            content
                .catch { ViewStateErrorHandler(this@Outputs)(this, it) }
                .stateIn(viewModelScope, createDefaultFlow(), ViewState.Loading())
        }

        /**
         * Gives callers on the Java side the name upcomingVisible. The value is worked out again
         * from hierarchyState on each call.
         */
        @JvmName("upcomingVisible")
        fun isUpcomingVisible(): Boolean = isUpcomingVisible

        /**
         * True only when the current hierarchy lists the UPCOMING smart view among its
         * smartViewIds.
         */
        private val isUpcomingVisible: Boolean
            get() = hierarchyState.value.smartViewIds.contains(SmartView.UPCOMING)

        private suspend fun mapToolbarViewData(
            tags: List<Tag>,
            hasCatchupView: Boolean,
            statistics: FilterStatistic?,
            reorderingState: ReorderingState
        ): ToolbarViewData {
            // Trial days are looked up only when the upcoming view is visible. Otherwise the
            // subtitle is null.
            if (!isUpcomingVisible) {
                return buildToolbarViewData(tags, hasCatchupView, statistics, reorderingState, null)
            }
            // A null result leaves out the subtitle. A count of 3 picks the plural form for
            // quantity 3 and also formats 3 into the text.
            val trialDays = trialDaysProvider.findTrialDaysRemaining()
            val trialDaysText = trialDays?.let {
                stringResolver.getQuantityString(R.plurals.trial_days_indicator, it, it)
            }
            return buildToolbarViewData(tags, hasCatchupView, statistics, reorderingState, trialDaysText)
        }

        fun buildToolbarViewData(
            tags: List<Tag>,
            hasCatchupView: Boolean,
            statistics: FilterStatistic?,
            reorderingState: ReorderingState,
            trialDaysRemaining: String?
        ): ToolbarViewData {
            // The when below covers the root, smart view and tag node types, and each one maps to
            // a title.
            val currentHierarch = hierarchyState.value.current
            val resolver = stringResolver
            val title = when (currentHierarch) {
                AssignedToMeHierarchy.HierarchyNode.RootNode -> resolver.getString(R.string.assigned_to_me_title)
                is AssignedToMeHierarchy.HierarchyNode.SmartView -> {
                    val smartViewTitle = when (currentHierarch.id) {
                        SmartView.ALL_NOTES -> R.string.smart_view_all_notes_title
                        SmartView.ALL_ATTACHMENTS -> R.string.smart_view_all_attachments_title
                        SmartView.ASSIGNED_TO_OTHERS -> R.string.smart_view_assigned_to_others_title
                        SmartView.NO_RECENT_ACTIVITY -> R.string.smart_view_no_recent_activity_title
                        SmartView.UPCOMING -> R.string.smart_view_upcoming_title
                    }
                    resolver.getString(smartViewTitle)
                }
                is AssignedToMeHierarchy.HierarchyNode.Tag -> {
                    // When the tag is not in the list, as in the fallback builds that pass
                    // emptyList, the title falls back to the assigned-to-me title.
                    val tag = tags.find { it.id == currentHierarch.id }
                    tag?.label ?: resolver.getString(R.string.assigned_to_me_title)
                }
            }
            // A count of 0 or less becomes null, so no badge is shown. A count of 5 shows a badge
            // of 5.
            val uncompletedCount = statistics?.activeCount?.takeIf { it > 0 }
            // Exactly one of these two flags can be true at a time. NOT_REORDERING shows the edit
            // action, and REORDERING shows the reordering toolbar.
            val isReorderingAllowed = reorderingState == ReorderingState.NOT_REORDERING
            val isReorderingVisible = reorderingState == ReorderingState.REORDERING
            // hasCatchupView comes from observeHasPrompts for the archive filter. The archive
            // action shows only when that is true and the upcoming smart view is not in the
            // hierarchy.
            val isUpcomingAllowed = !isUpcomingVisible && hasCatchupView

            return ToolbarViewData(
                titleText = title,
                subtitleText = trialDaysRemaining,
                navigationBadge = uncompletedCount,
                isEditActionVisible = isReorderingAllowed,
                isReorderingToolbarVisible = isReorderingVisible,
                isOpenArchiveActionVisible = isUpcomingAllowed
            )
        }
    }
}
