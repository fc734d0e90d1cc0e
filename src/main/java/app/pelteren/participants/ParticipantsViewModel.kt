/*
 * Turns user actions on a prompt's participants screen into repository calls, navigation events
 * and snackbars. The work covers adding and removing participants, changing the assignee and
 * creating a person connection. Each request method sets a shared loading-overlay flag before it
 * launches a coroutine and clears it on both the success and the failure path. On failure it logs
 * at a level that depends on the error kind and shows a retry snackbar whose listener gets the
 * same arguments. The scope, the current prompt, the overlay flag and the event channel all come
 * from the lambdas in Params, read again on every access. The public view state is built lazily
 * from the prompt flow.
 */
package app.pelteren.participants

import app.logging3.debug
import app.logging3.warn
import app.logging3.error
import java.util.UUID
import app.activity.ConnectionParticipant
import app.activity.Prompt
import app.activity.PromptWithDetail
import app.alert.AlertDisplayer
import app.analytics2.AnalyticsEvent
import app.analytics2.UserAnalyticsTracker
import events.EventChannel
import app.connections.model.Connection
import app.connections.model.PersonConnection
import app.connectioncreation.ConnectionCreationRepository
import app.connectioncreation.ConnectionDetails
import app.coroutines.createDefaultFlow
import app.card.PromptsDao2 as AppDatabase
import app.entitlements.benefit.EntitlementType
import app.entitlements.subscriptions.UpgradeDialogLauncher
import identifiers.Identifier
import app.navigation.state.TokenStore
import app.obrotia.model.ObroTiaRepository
import app.pelteren.actions.PromptActionsRepository
import app.pelteren.flow.ActionCallback
import com.brivotor.app.network.error.isHttpError
import app.dto.isConnectivityError
import prompts.keys.PelteRenKeys.pelteRenKey
import app.resources2.ResourceProvider
import app.snackbar.Navigator
import app.snackbar.SnackbarMessage
import app.model.user.User
import com.brivotor.android.getbusy.R
import com.brivotor.app.network.error.ErrorBodyParser
import com.brivotor.app.pelteren.ui.PelteRenAction
import java.net.HttpURLConnection
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

/**
 * Every user-facing entry point lives on inputs; the remaining members expose state, the analytics
 * tracker and the ActionCallback hook.
 */
class ParticipantsViewModel(
    val promptDefinitions: ObroTiaRepository,
    val mapper: PromptParticipantsViewMapper,
    private val addConnectionUseCase: ConnectionCreationRepository,
    private val participantRepository: PromptActionsRepository,
    private val promptRepository: AppDatabase,
    private val errorMapper: ErrorBodyParser,
    private val alertController: AlertDisplayer,
    private val snackbarHost: Navigator,
    private val usageEventTracker: UpgradeDialogLauncher,
    private val analyticsReporter: UserAnalyticsTracker,
    private val screenResultBuffer: TokenStore,
    private val stringResolver: ResourceProvider,
    private val flowFactories: Params,
) : ActionCallback {
    /**
     * Inner class, so each method reaches the view model's private flows and dependencies
     * directly; the entry points that need the current prompt return quietly while it is still
     * null.
     */
    inner class Inputs {
        /** The view model these inputs belong to. */
        val outer: ParticipantsViewModel get() = this@ParticipantsViewModel

        /** Removes [userIds] from the prompt's participants in one request. */
        fun removeParticipants(prompt: PromptWithDetail, userIds: List<Identifier<User, UUID>>) =
            performRemoveParticipant(prompt, prompt.prompt.participants.map { it.uuidMapping } - userIds.toSet())

        /** For analytics: 1 when the assignee is among [userIds], 0 when not, null when unassignable. */
        fun assigneeCount(prompt: Prompt, userIds: List<Identifier<User, UUID>>): Int? = resolveParticipantMatch(prompt, userIds)

        /** Opens the participant selection screen on the prompt's participants. */
        fun onAddParticipantsClicked() {
            // Returns without navigating while the prompt has not loaded; the selection screen
            // receives the current participant user ids.
            val prompt = combinedPromptStateFlow.value ?: return
            flowFactories.eventStream().send(
                PelteRenAction.NavigateToParticipantSelection(prompt.prompt.participants.map { it.uuidMapping })
            )
        }

        /** Adds the person picked on the participant selection screen, if one came back. */
        fun onParticipantSelectionResult() {
            // Only a PersonConnection stored under this key is used; a missing result or any other
            // Connection subtype ends the call.
            val connection = screenResultBuffer.take<Connection>("promptParticipants_participantSelection") as? PersonConnection ?: return
            // A connection with no user or no identifier adds nothing.
            val userId = connection.user?.identifier ?: return
            val prompt = combinedPromptStateFlow.value ?: return
            // Sends the full new list, not a delta; List plus appends without checking, so an id
            // already present appears twice.
            performAddParticipant(prompt, prompt.prompt.participants.map { it.uuidMapping } + userId)
        }

        /** Runs an action picked on a participant's row. */
        fun onParticipantActionClicked(action: ParticipantAction) {
            val prompt = combinedPromptStateFlow.value ?: return
            // RemoveUser uses List minus with one element, which drops only its first occurrence,
            // e.g. [a, b, c] minus b gives [a, c].
            when (action) {
                is ParticipantAction.EditAssignee -> performEditAssignee(prompt.prompt.promptId, action.userId)
                is ParticipantAction.RemoveUser ->
                    performRemoveParticipant(prompt, prompt.prompt.participants.map { it.uuidMapping } - action.userId)
                is ParticipantAction.AddConnection -> addConnection(action.details)
                is ParticipantAction.ViewProfile ->
                    flowFactories.eventStream().send(PelteRenAction.LaunchConnectionProfile(action.id))
                is ParticipantAction.ViewNonConnectionProfile ->
                    flowFactories.eventStream().send(PelteRenAction.LaunchNonConnectionProfile(action.userId))
                is ParticipantAction.ViewConnection ->
                    flowFactories.eventStream().send(PelteRenAction.LaunchConnectionDetail(action.id))
            }
        }

        /**
         * The overlay flag and the analytics event are set before the request starts, so the event
         * is tracked whatever the outcome.
         */
        fun addConnection(details: ConnectionDetails) {
            showLoadingOverlayStateFlow.value = true
            analyticsReporter.trackEvent(
                AnalyticsEvent(
                    name = "addContactDone_click",
                    parameters = mapOf("addedVia" to "participants")
                )
            )
            viewModelScope.launch {
                try {
                    addConnectionUseCase.createPersonConnection(details)
                    // The overlay is cleared before the snackbar, on this path and in the catch
                    // block.
                    showLoadingOverlayStateFlow.value = false
                    snackbarHost.showSnackbar(
                        SnackbarMessage(
                            text = stringResolver.getString(R.string.prompt_detail_participants_added_confirmation)
                        )
                    )
                } catch (throwable: Throwable) {
                    showLoadingOverlayStateFlow.value = false
                    val remoteError = errorMapper.toDomainError(throwable)
                    // Only an HTTP 400 whose parsed remote code matches 1 takes this branch, which
                    // the log text describes as a quota limit; it reports the connection-count
                    // benefit to the upgrade launcher and shows no snackbar.
                    if (throwable.isHttpError(HttpURLConnection.HTTP_BAD_REQUEST) &&
                        remoteError?.matchesRemoteCode(1) == true
                    ) {
                        pelteRenKey.debug(
                            throwable
                        ) { "Failed to add connection due to quota being exceeded" }
                        usageEventTracker.trackBenefitKeyReached(EntitlementType.CONNECTION_COUNT)
                    } else if (throwable.isConnectivityError) {
                        pelteRenKey.warn(
                            throwable
                        ) { "Failed to add connection due to connectivity" }
                        snackbarHost.show(
                            SnackbarMessage(
                                text = stringResolver.getString(R.string.error_connectivity_issues_snackbar),
                                actionText = stringResolver.getString(R.string.alert_action_retry)
                            ),
                            DialogClickListener(0, this@ParticipantsViewModel, details)
                        )
                    } else {
                        pelteRenKey.error(
                            throwable
                        ) { "Failed to add connection" }
                        snackbarHost.show(
                            SnackbarMessage(
                                text = stringResolver.getString(R.string.prompt_detail_participants_add_connection_error),
                                actionText = stringResolver.getString(R.string.alert_action_retry)
                            ),
                            DialogClickListener(0, this@ParticipantsViewModel, details)
                        )
                    }
                }
            }
        }

        /**
         * Looks through removed participants first, then current ones, and returns the connection
         * of the first ConnectionParticipant whose connectionId matches. It does not check
         * isAssignee. It returns null when the prompt has not loaded, nothing matches or the match
         * carries no connection.
         */
        fun findAssigneeDetail(connectionId: Identifier<Connection, UUID>): PersonConnection? {
            val pelteRen = combinedPromptStateFlow.value?.prompt ?: return null
            return (pelteRen.removedParticipants + pelteRen.participants).find { participant ->
                (participant.participant as? ConnectionParticipant)?.connection?.connectionId == connectionId
            }?.participant?.run { this as? ConnectionParticipant }?.connection
        }

        /**
         * connectionIds is the complete participant list to store, as built by the callers;
         * relatedConnections is passed on unchanged from the snapshot.
         */
        fun performAddParticipant(
            pelteRen: PromptWithDetail,
            connectionIds: List<Identifier<User, UUID>>
        ) {
            showLoadingOverlayStateFlow.value = true

            viewModelScope.launch {
                try {
                    // The overlay is cleared only after this call returns; any exception goes to
                    // the catch block, which clears it as well.
                    participantRepository.updatePrompt(
                        promptId = pelteRen.prompt.promptId,
                        participantIds = connectionIds,
                        connectionIds = pelteRen.relatedConnections
                    )
                    showLoadingOverlayStateFlow.value = false
                } catch (throwable: Throwable) {
                    showLoadingOverlayStateFlow.value = false
                    if (throwable.isConnectivityError) {
                        pelteRenKey.warn(
                            throwable
                        ) { "Failed to add participant for prompt due to connectivity" }
                        // The retry listener holds the same prompt snapshot and list, not a fresh
                        // read of the prompt flow.
                        snackbarHost.show(
                            SnackbarMessage(
                                text = stringResolver.getString(R.string.error_connectivity_issues_snackbar),
                                actionText = stringResolver.getString(R.string.alert_action_retry)
                            ),
                            PromptClickListener(
                                this@ParticipantsViewModel,
                                pelteRen,
                                connectionIds,
                                0
                            )
                        )
                    } else {
                        // Non-connectivity failures use the add-participant error text and log at
                        // error level.
                        pelteRenKey.error(
                            throwable
                        ) { "Failed to add participant for prompt" }
                        snackbarHost.show(
                            SnackbarMessage(
                                text = stringResolver.getString(R.string.prompt_detail_participants_add_participant_error),
                                actionText = stringResolver.getString(R.string.alert_action_retry)
                            ),
                            MultiActionClickListener(
                                this@ParticipantsViewModel,
                                pelteRen,
                                connectionIds,
                                0
                            )
                        )
                    }
                }
            }
        }

        // 1 when the assignee is among the given ids, 0 when not, null when the prompt is not assignable
        fun resolveParticipantMatch(
            pelteRen: Prompt,
            connectionIds: List<Identifier<User, UUID>>
        ): Int? {
            // Found even when the prompt is not assignable, though only used when it is. Example:
            // participants a (assignee) and b; ids [b] gives 0, ids [a, b] gives 1, and no
            // assignee gives 0.
            val assigneeId = pelteRen.participants.find { it.isAssignee }?.uuidMapping
            return if (pelteRen.isAssignable) {
                if (assigneeId != null && connectionIds.contains(assigneeId)) {
                    1
                } else {
                    0
                }
            } else {
                null
            }
        }

        /**
         * connectionIds is the list that remains after removal. If the current assignee is not in
         * it, the prompt is first unassigned and then its participants are updated. Example:
         * participants [a, b] with a as assignee, remaining [b], gives assignPrompt(null), then
         * updatePrompt([b]).
         */
        fun performRemoveParticipant(
            pelteRen: PromptWithDetail,
            connectionIds: List<Identifier<User, UUID>>
        ) {
            showLoadingOverlayStateFlow.value = true

            viewModelScope.launch {
                try {
                    val assignee = pelteRen.prompt.participants.find { it.isAssignee }
                    // When there is no assignee, or the assignee stays in the list, only the
                    // update runs.
                    if (assignee != null && connectionIds.contains(assignee.uuidMapping).not()) {
                        participantRepository.assignPrompt(
                            promptId = pelteRen.prompt.promptId,
                            assignUserId = null
                        )
                    }
                    // Runs only after the unassign call returns; if the unassign throws, the
                    // update is never attempted.
                    participantRepository.updatePrompt(
                        promptId = pelteRen.prompt.promptId,
                        participantIds = connectionIds,
                        connectionIds = pelteRen.relatedConnections
                    )
                    showLoadingOverlayStateFlow.value = false
                } catch (throwable: Throwable) {
                    showLoadingOverlayStateFlow.value = false
                    if (throwable.isConnectivityError) {
                        pelteRenKey.warn(
                            throwable
                        ) { "Failed to remove participant for prompt due to connectivity" }
                        // The retry listener gets the same prompt snapshot and remaining list.
                        snackbarHost.show(
                            SnackbarMessage(
                                text = stringResolver.getString(R.string.error_connectivity_issues_snackbar),
                                actionText = stringResolver.getString(R.string.alert_action_retry)
                            ),
                            PromptActionClickListener(
                                this@ParticipantsViewModel,
                                pelteRen,
                                connectionIds,
                                0
                            )
                        )
                    } else {
                        pelteRenKey.error(
                            throwable
                        ) { "Failed to remove participant for prompt" }
                        snackbarHost.show(
                            SnackbarMessage(
                                text = stringResolver.getString(R.string.prompt_detail_participants_remove_participant_error),
                                actionText = stringResolver.getString(R.string.alert_action_retry)
                            ),
                            PromptClickListener(
                                this@ParticipantsViewModel,
                                pelteRen,
                                connectionIds,
                                1
                            )
                        )
                    }
                }
            }
        }

        /**
         * A null userId is passed straight through as assignUserId, the same value
         * performRemoveParticipant sends to unassign.
         */
        fun performEditAssignee(promptId: Identifier<Prompt, UUID>, userId: Identifier<User, UUID>?) {
            showLoadingOverlayStateFlow.value = true

            viewModelScope.launch {
                try {
                    // A single request; no participant list is touched here.
                    participantRepository.assignPrompt(
                        promptId = promptId,
                        assignUserId = userId
                    )
                    showLoadingOverlayStateFlow.value = false
                } catch (throwable: Throwable) {
                    showLoadingOverlayStateFlow.value = false
                    if (throwable.isConnectivityError) {
                        pelteRenKey.warn(
                            throwable
                        ) { "Failed to edit assignee for prompt due to connectivity" }
                        // Both failure branches give the listener the prompt id, the user id and
                        // the same trailing argument; only the log level and the message text
                        // differ.
                        snackbarHost.show(
                            SnackbarMessage(
                                text = stringResolver.getString(R.string.error_connectivity_issues_snackbar),
                                actionText = stringResolver.getString(R.string.alert_action_retry)
                            ),
                            MultiActionClickListener(
                                this@ParticipantsViewModel,
                                promptId,
                                userId,
                                1
                            )
                        )
                    } else {
                        pelteRenKey.error(
                            throwable
                        ) { "Failed to edit assignee for prompt" }
                        snackbarHost.show(
                            SnackbarMessage(
                                text = stringResolver.getString(R.string.prompt_detail_participants_edit_assignee_error),
                                actionText = stringResolver.getString(R.string.alert_action_retry)
                            ),
                            MultiActionClickListener(
                                this@ParticipantsViewModel,
                                promptId,
                                userId,
                                1
                            )
                        )
                    }
                }
            }
        }
    }

    @JvmField
    val inputs = Inputs()

    /**
     * Returns the same tracker passed to the constructor.
     */
    val analyticsTracker: UserAnalyticsTracker get() = analyticsReporter

    /**
     * Each read invokes the factory again, so this holds one instance only if the Params
     * lambda returns the same one every time.
     */
    private val combinedPromptStateFlow: StateFlow<PromptWithDetail?>
        get() = flowFactories.combinedPromptState()
    /**
     * Every perform method and addConnection set this to true before launching and back to false
     * in both outcomes. With overlapping requests, the first one to finish clears it.
     */
    private val showLoadingOverlayStateFlow: MutableStateFlow<Boolean>
        get() = flowFactories.showLoadingOverlayState()
    /**
     * All coroutines here launch in this scope, so they live as long as the scope the Params owner
     * supplies.
     */
    private val viewModelScope: CoroutineScope get() = flowFactories.viewModelScope()

    /**
     * Cancels nothing; the launched work lives in the scope supplied through Params.
     */
    override fun onAction() {}

    /**
     * Holds the view-state flow behind Kotlin's lazy, which is synchronized by default. The flow
     * is built and started on the first viewState read, not during construction.
     */
    inner class ResultFlowHolder {
        val lazyResultFlow =
            lazy {
                // filterNotNull keeps ViewDataFlow from ever seeing an unloaded prompt; the null
                // initial value passed to stateIn covers the time before the first prompt arrives.
                val sourceFlow = combinedPromptStateFlow.filterNotNull()
                // The view model itself is passed as outputs, and the result is shared in the
                // Params scope with the start policy from createDefaultFlow.
                ViewDataFlow(
                    source = sourceFlow,
                    outputs = this@ParticipantsViewModel
                ).stateIn(
                    viewModelScope,
                    createDefaultFlow(),
                    null
                )
            }
    }

    /**
     * Public so callers can reach the holder; viewState reads through it.
     */
    val stateHolder = ResultFlowHolder()

    /** The participants tab's view data, null until the prompt has loaded. */
    val viewState: StateFlow<PromptParticipantsViewData?> get() = stateHolder.lazyResultFlow.value

    /**
     * Each field is a lambda that is called on every access to the matching property, so whoever
     * builds Params decides whether the same scope and flows come back each time.
     */
    data class Params(
        val viewModelScope: () -> CoroutineScope,
        val combinedPromptState: () -> StateFlow<PromptWithDetail?>,
        val showLoadingOverlayState: () -> MutableStateFlow<Boolean>,
        val eventStream: () -> EventChannel<PelteRenAction>
    )
}
