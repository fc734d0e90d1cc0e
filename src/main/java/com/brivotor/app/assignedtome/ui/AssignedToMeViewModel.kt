package com.brivotor.app.assignedtome.ui

import app.logging3.log
import app.logging3.isEnabled
import analytics.AnalyticsReporter
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.logging.AppLogger
import assignedtome.Preferences
import com.brivotor.app.assignedtome.ui.ReorderingState
import app.clicks.ToolbarViewData
import com.brivotor.android.getbusy.R
import com.brivotor.app.obrotia.ui.create.PromptCreator
import config.ConfigRepository
import app.staticdata.ViewConfigurationRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import events.EventChannel
import events.EventChannelFactory
import app.coroutines.createDefaultFlow
import app.view.ViewItemGroup
import identifiers.Identifier
import java.util.UUID
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.stateIn
import labels.LabelRepository
import app.logging3.LogLevel
import app.activity.Prompt
import model.PromptFilter
import app.prompts.actions.PromptStatusActionCoordinator
import app.prompts.model.FilterStatistic
import prompts.PromptRepository
import prompts.StatisticsRepository
import prompts.UpcomingPromptsSource
import resources.AndroidStringResolver
import garrerel.SmartView
import garrerel.SmartViewRepository
import sync.SyncRepository
import app.tags.flow.Tag
import tags.TagRepository
import tasks.performSync
import trial.TrialDaysProvider

@HiltViewModel
class AssignedToMeViewModel @Inject constructor(
    private val promptRepository: PromptRepository,
    private val statisticsRepository: StatisticsRepository,
    private val tagRepository: TagRepository,
    private val smartViewRepository: SmartViewRepository,
    private val trialDaysProvider: TrialDaysProvider,
    private val upcomingPromptsSource: UpcomingPromptsSource,
    private val viewConfigurationRepository: ViewConfigurationRepository,
    private val preferences: Preferences,
    private val syncRepository: SyncRepository,
    private val promptCreator: PromptCreator,
    private val accountRepository: PromptStatusActionCoordinator,
    private val analyticsReporter: AnalyticsReporter,
    private val toolbarTextMapper: ToolbarTitleMapper,
    private val configRepository: ConfigRepository,
    private val labelRepository: LabelRepository,
    private val stringResolver: AndroidStringResolver
) : ViewModel() {
    private val dataLoader = PromptTree()
    val outputs = Outputs()

    private val hierarchyState = MutableStateFlow(AssignedToMeHierarchy(0))
    private var promptTrees: List<ViewItemGroup<Prompt>> = emptyList()
    private val stateHolder: EventChannel<AssignedToMeEvent> = EventChannelFactory.create(this)
    private val viewReorderingState = MutableStateFlow(ReorderingState.NOT_ALLOWED)

    inner class PromptTree {
        suspend fun loadPrompts() {
            performSync("assigned to me prompts") { syncRepository.sync() }
        }

        // Depth-first search: returns the first group, this one before its children, that directly
        // holds an item with the given id. A null id matches only items whose id is null; returns
        // null when nothing matches.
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

        // Searches the trees cached by promptState, so before that flow emits, this always returns
        // null. When several items share an id, the first in tree order wins.
        fun findPromptById(id: Identifier<Prompt, UUID>?): Prompt? {
            val all = mutableListOf<Prompt>()
            for (tree in promptTrees) {
                all.addAll(tree.getAllItems())
            }
            return all.firstOrNull { it.id == id }
        }
    }

    inner class Outputs {
        /**
         * Tag, archive, catch-up and reordering flows are merged so the toolbar is rebuilt
         * whenever any of them emits; until then the stateIn seed shows a toolbar with no tags,
         * count or trial text.
         */
        val toolbarState: Flow<ToolbarViewData> by lazy {
            // The catch-up stream is chosen once, when this lazy flow is first built; later
            // changes to hierarchyState do not swap it in or out, and a non-root hierarchy gets a
            // constant null instead.
            combine(
                tagRepository.observeTags(),
                promptRepository.observeHasPrompts("assignedToMeArchive"),
                if (hierarchyState.value.hasRootOnly()) upcomingPromptsSource.catchupStream() else flowOf(null),
                viewReorderingState,
                ::mapToolbarViewData
            ).catch { e ->
                val logger = AppLogger.logger
                // Upstream errors end the combined flow; one fallback toolbar is emitted, and it
                // no longer follows later changes from the four sources.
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

        val promptState by lazy {
            // promptTrees keeps every group, including empty ones, so findPromptById can search
            // all trees; only the emitted list drops groups with no items.
            val promptGroups = promptRepository.observePromptsByOwner(PromptFilter.ASSIGNED_TO_ME)
                .map { groups -> groups.also { promptTrees = it } }
                .mapLatest { groups -> groups.filter { it.getAllItems().isNotEmpty() } }
                .onStart { dataLoader.loadPrompts() }
            val hasGarreRel = smartViewRepository.observeGarreRel()
                .map { garreRel -> garreRel.filter { it.isEnabled() } }
                .map { enabledViews -> enabledViews.isNotEmpty() }
            val content: Flow<AssignedToMeViewState?> = combine(
                promptGroups,
                hasGarreRel,
                viewReorderingState,
                preferences.state
            ) { groups, garreRelShown, reorderingState, preferenceValues ->
                AssignedToMeViewState(groups, garreRelShown, reorderingState, preferenceValues)
            }
            // Any failure in the combined sources replaces the state with null and ends this flow,
            // so consumers must treat null both as "not loaded yet" and as "failed".
            content
                .catch { emit(null) }
                .stateIn(viewModelScope, createDefaultFlow(), null)
        }

        private val isUpcomingVisible: Boolean
            get() = hierarchyState.value.getSmartViewIds().contains(SmartView.UPCOMING)

        private suspend fun mapToolbarViewData(
            tags: List<Tag>,
            hasCatchupView: Boolean,
            statistics: FilterStatistic?,
            reorderingState: ReorderingState
        ): ToolbarViewData {
            // Trial days are only looked up when the upcoming view is in the hierarchy and
            // enabled; otherwise the toolbar gets no trial text.
            if (!isUpcomingVisible || !SmartView.UPCOMING.isEnabled()) {
                return buildToolbarViewData(tags, hasCatchupView, statistics, reorderingState, null)
            }
            val trialDays = trialDaysProvider.getRemainingTrialDays()
            val trialDaysText = trialDays?.let {
                // The count is passed twice: once to pick the plural form and once as the format
                // argument.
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
            val currentHierarch = hierarchyState.value.node
            val resolver = toolbarTextMapper.stringResolver
            // A tag node whose tag is not in the current tag list, e.g. before tags load or after
            // deletion, falls back to the root title.
            val title = when (currentHierarch) {
                AssignedToMeHierarchy.Node.RootNode -> resolver.getString(R.string.assigned_to_me_title)
                is AssignedToMeHierarchy.Node.SmartViewNode -> {
                    val smartViewTitle = when (currentHierarch.id) {
                        SmartView.ALL_NOTES -> R.string.smart_view_all_notes_title
                        SmartView.ALL_ATTACHMENTS -> R.string.smart_view_all_attachments_title
                        SmartView.ASSIGNED_TO_OTHERS -> R.string.smart_view_assigned_to_others_title
                        SmartView.NO_RECENT_ACTIVITY -> R.string.smart_view_no_recent_activity_title
                        SmartView.UPCOMING -> R.string.smart_view_upcoming_title
                    }
                    resolver.getString(smartViewTitle)
                }
                is AssignedToMeHierarchy.Node.TagNode -> {
                    val tag = tags.find { it.tagId == currentHierarch.id }
                    tag?.label ?: resolver.getString(R.string.assigned_to_me_title)
                }
            }
            // Zero or negative active counts become null so no count is shown.
            val uncompletedCount = statistics?.activeCount?.takeIf { it > 0 }
            val isReorderingAllowed = reorderingState == ReorderingState.NOT_REORDERING
            val isReorderingVisible = reorderingState == ReorderingState.REORDERING
            // Upcoming is offered only when it is not already open and a catch-up view exists.
            val isUpcomingAllowed = !isUpcomingVisible && hasCatchupView

            return ToolbarViewData(
                toolbarTitle = title,
                trialDaysRemaining = trialDaysRemaining,
                uncompletedCount = uncompletedCount,
                isReorderingAllowed = isReorderingAllowed,
                isReorderingVisible = isReorderingVisible,
                isUpcomingAllowed = isUpcomingAllowed
            )
        }
    }
}
