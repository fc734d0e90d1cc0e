/*
 * Backs a prompt's relations tab: it reads the prompt state, the view model scope and the loading
 * overlay flag from the supplier lambdas in Configuration2, and derives from them a list of the
 * prompt's projects and the view data in Outputs. Inputs turns results from the project,
 * connection and tag selection screens into repository writes. Each write raises the shared
 * overlay flag before launching in the view model scope and lowers it on success or on a thrown
 * error. On an error it also logs and shows a snackbar whose retry action repeats the same call
 * with the same arguments.
 */
package app.pelteren.relations

import app.logging3.log
import app.clicks.OuterRef
import app.activity.PromptWithDetail
import app.analytics2.UserAnalyticsTracker
import app.connections.model.Connection
import app.connections.model.ConnectionsRepository
import app.coroutines.createDefaultFlow
import app.entitlements.benefit.EntitlementsRepository
import app.entitlements.subscriptions.UpgradeDialogLauncher
import events.EventChannel as EventStream
import app.coroutines.collectIn
import identifiers.Identifier
import app.logging3.LogLevel
import app.snackbar.Navigator
import app.snackbar.SnackbarMessage
import app.snackbar.showSnackbar
import app.navigation.state.TokenStore
import app.dto.isConnectivityError
import app.projects.Project
import app.projects.ProjectRepository
import app.pelteren.actions.PromptActionsRepository
import app.pelteren.flow.ActionCallback
import prompts.keys.PelteRenKeys.pelteRenKey
import app.resources2.ResourceProvider
import app.tags.flow.Tag
import com.brivotor.android.getbusy.R
import com.brivotor.app.pelteren.ui.PelteRenAction as Event
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.transformLatest
import kotlinx.coroutines.launch
import java.util.UUID

/**
 * Holds no prompt state of its own: the scope, the prompt flow and the overlay flag all come from
 * the configuration lambdas, so their lifetime belongs to whoever builds the configuration.
 */
class PromptRelationsChildViewModel(
    val projectRepository: ProjectRepository,
    val connectionsRepository: ConnectionsRepository,
    @JvmField
    internal val loadingSource: EntitlementsRepository,
    private val tagRepository: PromptActionsRepository,
    val dependencies: DependencyHolder,
    private val snackbarHost: Navigator,
    @JvmField
    internal val resultStore: UpgradeDialogLauncher,
    val screenResultBuffer: TokenStore,
    val analyticsReporter: UserAnalyticsTracker,
    private val stringResolver: ResourceProvider,
    @JvmField
    internal val configuration: Configuration2,
) : ActionCallback {

    /**
     * Exposed as a plain field so Java callers reach the input handlers without a getter.
     */
    @JvmField
    val inputs: Inputs = Inputs()
    val outputs: Outputs = Outputs()

    /**
     * Calls the configuration supplier on every read rather than caching, so each launch uses
     * whatever scope the supplier returns at that moment.
     */
    val viewModelScope: CoroutineScope
        get() = configuration.viewModelScope()

    /**
     * Renamed for the JVM so Java code reads it as getCombinedPromptState despite the internal
     * visibility.
     */
    @get:JvmName("getCombinedPromptState")
    internal val combinedPromptState: StateFlow<PromptWithDetail?>
        get() = configuration.combinedPromptState()

    /** The prompt's state, as the relation flows ask for it. */
    val promptFlow: () -> StateFlow<PromptWithDetail?> get() = configuration.combinedPromptState

    /** The prompt's projects, empty until loaded. */
    fun projectsFlow(): StateFlow<List<Project>> = relations

    /** What the relations tab shows, null until the prompt has loaded. */
    val viewState: StateFlow<PromptRelationsViewData?> get() = outputs.promptRelationsFlow

    /**
     * flatMapLatest drops the project observation for the previous prompt as soon as a new
     * non-null prompt arrives, so the list always follows the latest prompt id; a null prompt is
     * skipped and the last list stays.
     */
    private val relations: StateFlow<List<Project>> by lazy {
        combinedPromptState
            .filterNotNull()
            .flatMapLatest { prompt -> projectRepository.observeProjectsForPrompt(prompt.prompt.promptId) }
            .stateIn(viewModelScope, createDefaultFlow(), emptyList())
    }

    /**
     * Touching the lazy property here starts its stateIn at construction, so the configuration's
     * scope and prompt flow must already be usable when the view model is created.
     */
    init {
        // Keeps the related projects collected for the lifetime of the scope.
        relations.collectIn(viewModelScope)
    }

    /**
     * Looked up on every call, so all four write methods raise and lower the same flag only while
     * the configuration keeps returning the same MutableStateFlow.
     */
    private fun progressVisible(): MutableStateFlow<Boolean> = configuration.showLoadingOverlayState()

    /**
     * Carries suppliers rather than values, so the scope, prompt state, overlay flag and event
     * stream are resolved each time they are read; as a data class, its equality compares the
     * lambda references.
     */
    data class Configuration2(
        val viewModelScope: () -> CoroutineScope,
        val combinedPromptState: () -> StateFlow<PromptWithDetail?>,
        val showLoadingOverlayState: () -> MutableStateFlow<Boolean>,
        val eventStream: () -> EventStream<Event>
    ) {
        /** The event stream, as a field under the name the Java dispatchers read. */
        @JvmField
        val eventChannel: () -> EventStream<Event> = eventStream
    }

    override fun onAction() {
    }

    /**
     * key fills the log messages and errorResId gives the snackbar text for errors not caused by
     * connectivity; for example REMOVE logs "Failed to remove related connection for prompt" and
     * shows prompt_relations_remove_error.
     */
    enum class RelationOperation(val key: String, val errorResId: Int) {
        ADD("add", R.string.prompt_relations_add_error),
        REMOVE("remove", R.string.prompt_relations_remove_error)
    }

    /**
     * Inner class handed the outer instance through OuterRef, so its handlers share the outer
     * scope, overlay flag and repositories.
     */
    inner class Inputs internal constructor() : OuterRef<PromptRelationsChildViewModel>(this@PromptRelationsChildViewModel) {

        /** Adds the projects picked on the project selection screen, if any came back. */
        fun onProjectSelectionResult() {
            // A null result from the buffer ends the call before any prompt lookup or write.
            val projectIds = screenResultBuffer.take<Collection<Identifier<Project, UUID>>>("obroTia_projectSelection") ?: return
            // With no prompt loaded yet there is no prompt id to attach to, so the result is
            // dropped.
            val prompt = combinedPromptState.value ?: return
            // toSet removes repeated ids before they reach the repository.
            performAddProjects(prompt, projectIds.toSet())
        }

        /** Relates the connection picked on the connection selection screen, if one came back. */
        fun onConnectionSelectionResult() {
            val connection = screenResultBuffer.take<Connection>("obroTia_relatedConnectionSelection") ?: return
            val prompt = combinedPromptState.value ?: return
            // Prevents a write when the picked connection is already related; with related [a, b],
            // picking b returns here, while picking c sends [a, b, c].
            if (connection.connectionId in prompt.relatedConnections) return
            // Sends the whole new list rather than only the added id.
            updateRelatedConnections(RelationOperation.ADD, prompt, prompt.relatedConnections + connection.connectionId)
        }

        /** Replaces the prompt's tags with those picked on the tag selection screen, if any came back. */
        fun onTagSelectionResult() {
            // The picked tags replace the current set rather than being merged into it.
            val tags = screenResultBuffer.take<Collection<Tag>>("obroTia_tagSelection") ?: return
            val prompt = combinedPromptState.value ?: return
            // Uses ADD, so failures log with "add" and show the add error text.
            replaceTags(RelationOperation.ADD, prompt, tags.toSet())
        }

        fun performAddProjects(prompt: PromptWithDetail, projects: Set<Identifier<Project, UUID>>) {
            // Raised before the coroutine starts so the overlay shows at once, even before the
            // launched block begins.
            progressVisible().value = true
            viewModelScope.launch {
                try {
                    // The set becomes a list here, so callers can't pass duplicate ids through
                    // this path.
                    projectRepository.associatePromptWithProjects(prompt.prompt.promptId, projects.toList())
                    progressVisible().value = false
                } catch (e: Throwable) {
                    // Lowered before any logging or snackbar, so the overlay never stays up after
                    // a failure.
                    progressVisible().value = false
                    // Connectivity failures log at WARN with the generic connectivity message;
                    // every other error logs at ERROR with the add-specific text.
                    if (e.isConnectivityError()) {
                        pelteRenKey.log(LogLevel.WARN, e) { "Failed to add projects due to connectivity" }
                        snackbarHost.showSnackbar(
                            SnackbarMessage(
                                stringResolver.getString(R.string.error_connectivity_issues_snackbar),
                                actionText = stringResolver.getString(R.string.alert_action_retry)
                            ),
                            onActionClicked = { performAddProjects(prompt, projects) }
                        )
                    } else {
                        pelteRenKey.log(LogLevel.ERROR, e) { "Failed to add projects" }
                        snackbarHost.showSnackbar(
                            SnackbarMessage(
                                stringResolver.getString(R.string.prompt_relations_add_error),
                                actionText = stringResolver.getString(R.string.alert_action_retry)
                            ),
                            onActionClicked = { performAddProjects(prompt, projects) }
                        )
                    }
                }
            }
        }

        /**
         * Removes one project by wrapping it in a single-element list for the repository call.
         */
        fun performRemoveProject(prompt: PromptWithDetail, project: Identifier<Project, UUID>) {
            progressVisible().value = true
            viewModelScope.launch {
                try {
                    projectRepository.disassociatePromptWithProjects(
                        prompt.prompt.promptId,
                        listOf(project)
                    )
                    progressVisible().value = false
                } catch (e: Throwable) {
                    progressVisible().value = false
                    // Same split as adding: WARN with the connectivity text, otherwise ERROR with
                    // the remove error text.
                    if (e.isConnectivityError()) {
                        pelteRenKey.log(LogLevel.WARN, e) { "Failed to remove project due to connectivity" }
                        snackbarHost.showSnackbar(
                            SnackbarMessage(
                                stringResolver.getString(R.string.error_connectivity_issues_snackbar),
                                actionText = stringResolver.getString(R.string.alert_action_retry)
                            ),
                            onActionClicked = { performRemoveProject(prompt, project) }
                        )
                    } else {
                        pelteRenKey.log(LogLevel.ERROR, e) { "Failed to remove project" }
                        snackbarHost.showSnackbar(
                            SnackbarMessage(
                                stringResolver.getString(R.string.prompt_relations_remove_error),
                                actionText = stringResolver.getString(R.string.alert_action_retry)
                            ),
                            onActionClicked = { performRemoveProject(prompt, project) }
                        )
                    }
                }
            }
        }

        /**
         * Writes the full related connection list for the prompt, so the list passed in must
         * already contain every connection to keep.
         */
        fun updateRelatedConnections(
            operation: RelationOperation,
            prompt: PromptWithDetail,
            connections: List<Identifier<Connection, UUID>>
        ) {
            progressVisible().value = true
            viewModelScope.launch {
                try {
                    // The participant ids are re-sent from the prompt snapshot, each mapped
                    // through uuidMapping, alongside the new connection ids.
                    tagRepository.updatePrompt(
                        promptId = prompt.prompt.promptId,
                        participantIds = prompt.prompt.participants.map { it.uuidMapping },
                        connectionIds = connections
                    )
                    progressVisible().value = false
                } catch (e: Throwable) {
                    progressVisible().value = false
                    if (e.isConnectivityError()) {
                        pelteRenKey.log(LogLevel.WARN, e) { "Failed to ${operation.key} related connection due to connectivity" }
                        snackbarHost.showSnackbar(
                            SnackbarMessage(
                                stringResolver.getString(R.string.error_connectivity_issues_snackbar),
                                actionText = stringResolver.getString(R.string.alert_action_retry)
                            ),
                            onActionClicked = { updateRelatedConnections(operation, prompt, connections) }
                        )
                    } else {
                        // The operation chooses both the verb in the log line and the snackbar
                        // string, so the same method reports adds and removes differently.
                        pelteRenKey.log(LogLevel.ERROR, e) { "Failed to ${operation.key} related connection for prompt" }
                        snackbarHost.showSnackbar(
                            SnackbarMessage(
                                stringResolver.getString(operation.errorResId),
                                actionText = stringResolver.getString(R.string.alert_action_retry)
                            ),
                            onActionClicked = { updateRelatedConnections(operation, prompt, connections) }
                        )
                    }
                }
            }
        }

        /**
         * Replaces the prompt's tags through setTags with the given set.
         */
        fun replaceTags(operation: RelationOperation, prompt: PromptWithDetail, tags: Set<Tag>) {
            progressVisible().value = true
            viewModelScope.launch {
                try {
                    // On success the overlay is cleared; any updated tags are not pushed into the
                    // state flow from here.
                    tagRepository.setTags(prompt.prompt.promptId, tags)
                    progressVisible().value = false
                } catch (e: Throwable) {
                    progressVisible().value = false
                    if (e.isConnectivityError()) {
                        pelteRenKey.log(LogLevel.WARN, e) { "Failed to ${operation.key} tags due to connectivity" }
                        snackbarHost.showSnackbar(
                            SnackbarMessage(
                                stringResolver.getString(R.string.error_connectivity_issues_snackbar),
                                actionText = stringResolver.getString(R.string.alert_action_retry)
                            ),
                            onActionClicked = { replaceTags(operation, prompt, tags) }
                        )
                    } else {
                        pelteRenKey.log(LogLevel.ERROR, e) { "Failed to ${operation.key} tags" }
                        snackbarHost.showSnackbar(
                            SnackbarMessage(
                                stringResolver.getString(operation.errorResId),
                                actionText = stringResolver.getString(R.string.alert_action_retry)
                            ),
                            onActionClicked = { replaceTags(operation, prompt, tags) }
                        )
                    }
                }
            }
        }
    }

    /**
     * Groups the derived flows the UI reads; viewState on the outer class forwards to
     * promptRelationsFlow.
     */
    inner class Outputs internal constructor() {

        /**
         * Lazy like relations. Null prompt states are filtered out before stateIn, so the value is
         * null until the first prompt's relations are built; after that, a later null upstream
         * keeps the last relations rather than clearing them.
         */
        val promptRelationsFlow: StateFlow<PromptRelationsViewData?> by lazy {
            // transformLatest cancels the transform still running for the previous prompt when a
            // new one arrives; a fresh ConnectionIdsFlowTransform is built per prompt and emits
            // the view data into this flow's collector.
            combinedPromptState
                .filterNotNull()
                .transformLatest { prompt -> ConnectionIdsFlowTransform(this@PromptRelationsChildViewModel)(prompt, this) }
                .stateIn(viewModelScope, createDefaultFlow(), null)
        }
    }
}
