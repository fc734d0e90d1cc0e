/*
 * Turns the prompt groups for the assigned-to-me archive into screen state and handles the
 * screen's clicks. Inputs syncs prompts, looks up clicked prompts in the latest group snapshot,
 * and sends analytics, navigation events or status actions. Outputs maps each non-null group list
 * into completed and cancelled sections, with a one-day statistics line, and turns stream errors
 * into an error state. Both share promptGroupsState and uiEventQueue, which are created when the
 * view model is constructed.
 */
package com.brivotor.app.assignedtome.ui.archive

import app.clicks.OuterRef
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.activity.ItemType
import app.activity.Prompt
import app.analytics2.AnalyticsEvent
import app.analytics2.UserAnalyticsTracker
import app.clicks.StateFlowBridgeKt.stateFlowOf
import app.coroutines.createDefaultFlow
import workorder.filters.AssignedToMeFilters.assignedToMeFilter as filter
import app.activity.PromptWithComments
import app.callbacks.CreatePromptStateFunction
import events.EventChannelFactory
import app.logging3.LogLevel
import app.logging3.log
import app.logging3.logError
import app.network.performSync
import app.prompts.actions.PromptStatusActionCoordinator
import app.prompts.model.PromptsRepository
import app.prompts.model.PromptsSynchronizer
import app.prompts.model.toQueryParams
import app.realtime.ChannelEventFlows
import events.EventChannel
import app.resources.ContextResourceProvider
import app.staticdata.ViewConfigurationFeed
import app.view.GroupId
import app.view.ViewItemGroup
import app.views.ViewState
import com.brivotor.android.getbusy.R
import com.brivotor.app.assignedtome.ui.archive.ArchiveViewData.CancelledPrompts
import com.brivotor.app.assignedtome.ui.archive.ArchiveViewData.CompletedPrompts
import com.brivotor.app.prompts.ui.actions.StatusControlAction
import identifiers.Identifier
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map
import org.threeten.bp.ZonedDateTime
import java.util.UUID

/**
 * The internal properties can be read by other code in the same module, such as the sync and
 * refresh helpers, which are handed this view model.
 */
class ArchiveViewModel(
    internal val archiveRepository: PromptsRepository,
    internal val promptRepository: PromptsSynchronizer,
    internal val navigator: ChannelEventFlows,
    private val actionHandler: PromptStatusActionCoordinator,
    private val analyticsReporter: UserAnalyticsTracker,
    private val promptViewStateMapper: ArchiveDependencies,
    internal val dateFormatter: ViewConfigurationFeed,
    private val stringResources: ContextResourceProvider
) : ViewModel() {

    @Suppress("UNCHECKED_CAST")
    val promptGroupsState: StateFlow<List<ViewItemGroup<PromptWithComments>>?> by lazy {
        // The helper's result is cast to the group-list state type, and the annotation above
        // silences the unchecked-cast warning that this cast raises.
        CreatePromptStateFunction(this)() as StateFlow<List<ViewItemGroup<PromptWithComments>>?>
    }
    val uiEventQueue = EventChannelFactory.create<ArchiveEvent>(this)

    /**
     * The object is created lazily once, so actions, actions() and inputs all return the same
     * Inputs instance.
     */
    val actions by lazy { Inputs() }

    /** The same inputs, as the screen's refresh reads them. */
    val inputs get() = actions
    fun actions() = actions

    val outputs by lazy { Outputs() }
    fun outputs() = outputs

    init {
        // Reading the value forces the lazy promptGroupsState to be built while the view model is
        // being constructed, not on first use.
        promptGroupsState.value
    }

    /** Renders this view model on [activity] while it is started, and keeps the archive synced. */
    suspend fun observe(activity: AssignedToMeArchiveActivity) = ObserveViewModelCoroutine(activity).observe()

    inner class Inputs : OuterRef<ArchiveViewModel>(this@ArchiveViewModel) {

        suspend fun syncPrompts() = refreshPrompts()

        /** Syncs now and again whenever a prompt is created or updated. */
        suspend fun refresh() {
            coroutineScope { RefreshInputsCoroutine(this, this@ArchiveViewModel, this@Inputs)() }
        }

        fun onErrorRetryButtonClicked() {
            // The sync runs in viewModelScope, so the click handler returns at once and the sync
            // is cancelled if the view model is cleared.
            viewModelScope.launch { refreshPrompts() }
        }

        suspend fun refreshPrompts() {
            performSync("Assigned to Me Archive Prompts") {
                SyncPromptsAction(this@ArchiveViewModel)()
            }
        }

        // A null state is treated as no groups, so clicks that arrive before the first load find
        // nothing. All groups are flattened and the first prompt with a matching id wins.
        private fun findPrompt(promptId: Identifier<Prompt, UUID>): Prompt? = (promptGroupsState.value ?: emptyList())
            .flatMap { it.allItems }
            .map { it.prompt }
            .firstOrNull { it.promptId == promptId }

        // When the prompt is not found, only an error is logged: no analytics event or navigation
        // event is sent.
        fun promptCellClicked(promptId: Identifier<Prompt, UUID>) {
            val prompt = findPrompt(promptId)
            if (prompt == null) {
                filter.log(LogLevel.ERROR) { "Clicked prompt, but it couldn't be found: $promptId" }
                return
            }

            filter.log(LogLevel.INFO) { "Prompt clicked: ${prompt.promptId}" }

            // Analytics are tracked before the navigation event is queued, so the event is
            // recorded even if the screen leaves right away.
            analyticsReporter.trackEvent(AnalyticsEvent("promptSelected_click", prompt.toQueryParams()))

            uiEventQueue.send(ArchiveEvent.LaunchPelteRen(promptId))
        }

        fun promptStatusActionClicked(promptId: Identifier<Prompt, UUID>, action: StatusControlAction) {
            val prompt = findPrompt(promptId)
            if (prompt == null) {
                filter.log(LogLevel.ERROR) { "Clicked prompt status action, but the prompt couldn't be found: $promptId" }
                return
            }

            filter.log(LogLevel.INFO) { "Prompt status action clicked: ${action.apiName}" }

            actionHandler.onStatusActionClicked(prompt, action)
        }
    }

    inner class Outputs {

        val events get() = uiEventQueue.flow

        /**
         * filterNotNull means the mapping below runs only for loaded group lists. A null snapshot
         * never produces an empty-state section.
         */
        val viewState = stateFlowOf(
            null,
            promptGroupsState
                .filterNotNull()
                .map<List<ViewItemGroup<PromptWithComments>>, ViewState<ArchiveViewData>> { promptGroups ->
                    val prompts = promptViewStateMapper.promptsProvider
                    // These locals shadow the constructor properties of the same names inside this
                    // lambda. The catch block below still uses the constructor's stringResources.
                    val dateFormatter = promptViewStateMapper.textFormatter
                    val stringResources = promptViewStateMapper.actionHandler

                    // A missing group yields the empty-state variant. A group that is present but
                    // has no items still gets statistics text and an empty cell list.
                    val completedPromptsGroup = promptGroups.find { it.groupId == GroupId.Archived }
                    val cancelledPromptsGroup = promptGroups.find { it.groupId == GroupId.Canceled }

                    val completedPrompts = if (completedPromptsGroup == null) {
                        CompletedPrompts(
                            statisticsText = null,
                            emptyStateMessage = stringResources.getString(R.string.prompts_empty_state),
                            promptCells = emptyList()
                        )
                    } else {
                        // Same local time one day earlier
                        val oneDayAgo = ZonedDateTime.ofInstant(dateFormatter.now(), dateFormatter.zone()).minusDays(1)

                        // Only tasks whose user is the assignee, or that have no assigned
                        // participant, count toward the statistics. The completion time comes from
                        // complete, or from suggestComplete when complete is null. If it is now
                        // 10:00, a task completed at 11:00 yesterday counts, but one completed at
                        // 09:00 yesterday does not. The cell list below still shows every item in
                        // the group.
                        val recentCompletedTasks = completedPromptsGroup.allItems
                            .filter {
                                val prompt = it.prompt
                                val completeAt = (prompt.complete?.date ?: prompt.suggestComplete?.date)
                                prompt.type == ItemType.TASK &&
                                        (prompt.isAssignee || !prompt.hasAssignedParticipant()) &&
                                        completeAt != null &&
                                        (ZonedDateTime.ofInstant(completeAt, dateFormatter.zone()) >= oneDayAgo)
                            }

                        val taskCount = recentCompletedTasks.size
                        // The count depends on the declaration order of the comment type enum, so
                        // reordering that enum changes which comments are counted.
                        val messageCount = recentCompletedTasks.sumOf {
                            it.comments.count { comment ->
                                // Comment types counted as messages, matched by ordinal
                                when (comment.type.ordinal) {
                                    2, 3, 12, 30, 31 -> true
                                    else -> false
                                }
                            }
                        }

                        // Each count is passed both as the plural selector and as the format
                        // argument, so 1 task and 3 comments fill in the singular task form and
                        // the plural comment form.
                        val statisticsMessage = stringResources.getString(
                            R.string.assigned_to_me_archive_completed_statistics,
                            stringResources.getQuantityString(R.plurals.assigned_to_me_archive_statistics_tasks, taskCount, taskCount),
                            stringResources.getQuantityString(R.plurals.assigned_to_me_archive_statistics_comments, messageCount, messageCount)
                        )
                        CompletedPrompts(
                            statisticsText = statisticsMessage,
                            emptyStateMessage = null,
                            promptCells = completedPromptsGroup.allItems.map { prompts.mapListItemDefault(it.prompt) }
                        )
                    }

                    val cancelledPrompts = if (cancelledPromptsGroup == null) {
                        CancelledPrompts(
                            emptyStateMessage = stringResources.getString(R.string.prompts_empty_state),
                            promptCells = emptyList()
                        )
                    } else {
                        CancelledPrompts(
                            emptyStateMessage = null,
                            promptCells = cancelledPromptsGroup.allItems.map { prompts.mapListItemDefault(it.prompt) }
                        )
                    }

                    val data = ArchiveViewData(completedPrompts, cancelledPrompts)
                    ViewState.Presenting(data)
                }
                .catch {
                    filter.logError(it) { "Error when observing assigned to me archive stream" }
                    emit(
                        ViewState.Error(
                            stringResources.getString(R.string.assigned_to_me_archive_error_message_load_issues)
                        )
                    )
                },
            viewModelScope,
            createDefaultFlow()
        )
    }
}
