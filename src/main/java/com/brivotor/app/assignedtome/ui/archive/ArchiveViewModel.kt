package com.brivotor.app.assignedtome.ui.archive

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.activity.ItemType
import app.activity.Prompt
import app.analytics2.AnalyticsEvent
import app.analytics2.UserAnalyticsTracker
import app.clicks.StateFlowBridgeKt.stateFlowOf
import app.coroutines.createDefaultFlow
import app.log.filter
import app.logging3.LogLevel
import app.logging.log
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
import app.system.sanitizeWith
import app.view.GroupId
import app.view.ViewItemGroup
import app.views.ViewState
import com.brivotor.android.getbusy.R
import com.brivotor.app.assignedtome.ui.archive.ArchiveViewData.CancelledPrompts
import com.brivotor.app.assignedtome.ui.archive.ArchiveViewData.CompletedPrompts
import com.brivotor.app.prompts.ui.actions.StatusControlAction
import identifiers.Identifier
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map
import org.threeten.bp.ZonedDateTime
import java.util.UUID

class ArchiveViewModel(
    private val archiveRepository: PromptsRepository,
    private val promptRepository: PromptsSynchronizer,
    private val navigator: ChannelEventFlows,
    private val actionHandler: PromptStatusActionCoordinator,
    private val analyticsReporter: UserAnalyticsTracker,
    private val promptViewStateMapper: ArchiveDependencies,
    private val dateFormatter: ViewConfigurationFeed,
    private val stringResources: ContextResourceProvider
) : ViewModel() {

    val promptGroupsState: StateFlow<List<ViewItemGroup>?> by lazy {
        viewModelScope.createDefaultFlow { archiveRepository.archivedPromptsGroups }
    }
    val uiEventQueue = EventChannel.create<ArchiveEvent>(this)

    private val actions by lazy { Actions() }
    fun actions() = actions

    private val outputs by lazy { Outputs() }
    fun outputs() = outputs

    init {
        // Runs once at construction, which forces the lazy flow to be created up front.
        promptGroupsState.sanitizeWith(viewModelScope)
    }

    inner class Actions {

        suspend fun refreshPrompts() {
            performSync("Assigned to Me Archive Prompts") {
                promptRepository.createIntelligentSync().syncAllPrompts()
            }
        }

        /**
         * Reads the current snapshot only; before the first groups arrive, or for an id not in any
         * group, this returns null.
         */
        private fun findPrompt(promptId: Identifier<Prompt, UUID>): Prompt? = (promptGroupsState.value ?: emptyList())
            .flatMap { it.allItems }
            .map { it.prompt }
            .firstOrNull { it.promptId == promptId }

        fun onPromptCellClicked(promptId: Identifier<Prompt, UUID>) {
            val prompt = findPrompt(promptId)
            // A click on a prompt that has already left the list is logged and ignored rather than
            // navigating.
            if (prompt == null) {
                filter.log(LogLevel.ERROR) { "Clicked prompt, but it couldn't be found: $promptId" }
                return
            }

            filter.log(LogLevel.INFO) { "Prompt clicked: ${prompt.promptId}" }

            analyticsReporter.trackEvent(AnalyticsEvent("promptSelected_click", prompt.toQueryParams()))

            // The analytics event is tracked before the navigation event is sent, and only for
            // prompts that were found.
            uiEventQueue.send(ArchiveEvent.LaunchPelteRen(promptId))
        }

        fun onPromptStatusActionClicked(promptId: Identifier<Prompt, UUID>, action: StatusControlAction) {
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

        val viewState = stateFlowOf(
            null,
            promptGroupsState
                .filterNotNull()
                .map<List<ViewItemGroup>, ViewState<ArchiveViewData>> { promptGroups ->
                    val prompts = promptViewStateMapper.promptsProvider
                    // These locals shadow the constructor properties of the same names inside this
                    // lambda, so every use below reads from promptViewStateMapper.
                    val dateFormatter = promptViewStateMapper.textFormatter
                    val stringResources = promptViewStateMapper.actionHandler

                    // Both sections are looked up by group id; a missing group yields an
                    // empty-state message and no items instead of an error.
                    val completedPromptsGroup = promptGroups.find { it.groupId == GroupId.Archived }
                    val cancelledPromptsGroup = promptGroups.find { it.groupId == GroupId.Canceled }

                    val completedPrompts = if (completedPromptsGroup == null) {
                        CompletedPrompts(
                            statisticsMessage = null,
                            emptyStateMessage = stringResources.getString(R.string.prompts_empty_state),
                            items = emptyList()
                        )
                    } else {
                        // Same local time one day earlier
                        val oneDayAgo = dateFormatter.now().minusDays(1)

                        val recentCompletedTasks = completedPromptsGroup.allItems
                            .filter {
                                val prompt = it.prompt
                                // Falls back to the suggested completion date when no completion
                                // date is set; a prompt with neither is never counted.
                                val completeAt = (prompt.complete?.date ?: prompt.suggestComplete?.date)
                                // Only tasks the user is assigned to, or tasks with no assigned
                                // participant, feed the statistics, while the list below shows
                                // every item in the group.
                                prompt.type == ItemType.TASK &&
                                        (prompt.isAssignee || !prompt.hasAssignedParticipant) &&
                                        completeAt != null &&
                                        (ZonedDateTime.ofInstant(completeAt, dateFormatter.zone()) >= oneDayAgo)
                            }

                        val taskCount = recentCompletedTasks.size
                        // Counts matching comments across all recent tasks, e.g. two tasks with 3
                        // and 1 matching comments give a message count of 4.
                        val messageCount = recentCompletedTasks.sumOf {
                            it.comments.count { comment ->
                                // Comment types counted as messages, matched by ordinal
                                when (comment.typeEnum.ordinal) {
                                    // Changing the order of the comment type enum silently changes
                                    // which comments are counted here, since the match is on
                                    // ordinal position.
                                    2, 3, 12, 30, 31 -> true
                                    else -> false
                                }
                            }
                        }

                        val statisticsMessage = stringResources.getString(
                            R.string.assigned_to_me_archive_completed_statistics,
                            stringResources.getQuantityString2(R.plurals.assigned_to_me_archive_statistics_tasks, taskCount, taskCount),
                            stringResources.getQuantityString2(R.plurals.assigned_to_me_archive_statistics_comments, messageCount, messageCount)
                        )
                        // When the group exists, the statistics are shown and the empty-state
                        // message is null, even if the group holds no items.
                        CompletedPrompts(
                            statisticsMessage = statisticsMessage,
                            emptyStateMessage = null,
                            items = completedPromptsGroup.allItems.map { prompts.mapListItem(it.prompt) }
                        )
                    }

                    val cancelledPrompts = if (cancelledPromptsGroup == null) {
                        CancelledPrompts(
                            emptyStateMessage = stringResources.getString(R.string.prompts_empty_state),
                            items = emptyList()
                        )
                    } else {
                        CancelledPrompts(
                            emptyStateMessage = null,
                            items = cancelledPromptsGroup.allItems.map { prompts.mapListItem(it.prompt) }
                        )
                    }

                    val data = ArchiveViewData(completedPrompts, cancelledPrompts)
                    ViewState.Presenting(data)
                }
                .catch {
                    filter.logError(it) { "Error when observing assigned to me archive stream" }
                    // This stringResources is the constructor property, since the mapping lambda's
                    // local is out of scope here.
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
