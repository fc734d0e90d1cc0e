package app.pelteren.relations

import app.logging3.log
import app.activity.PromptWithDetail
import app.analytics2.UserAnalyticsTracker
import app.connections.model.Connection
import app.connections.model.ConnectionsRepository
import app.coroutines.createDefaultFlow
import app.entitlements.benefit.EntitlementsRepository
import app.entitlements.subscriptions.UpgradeDialogLauncher
import app.events.EventStream
import app.coroutines.collectIn
import identifiers.Identifier
import app.logging3.LogLevel
import app.snackbar.Navigator
import app.snackbar.SnackbarMessage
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
import com.brivotor.app.pelteren.ui.Event
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.transformLatest
import kotlinx.coroutines.launch
import java.util.UUID

class PromptRelationsChildViewModel(
    private val relationsRepository: ProjectRepository,
    private val stateSource: ConnectionsRepository,
    private val loadingSource: EntitlementsRepository,
    private val tagRepository: PromptActionsRepository,
    private val projectRepository: DependencyHolder,
    private val snackbarHost: Navigator,
    private val resultStore: UpgradeDialogLauncher,
    private val screenResultBuffer: TokenStore,
    private val analyticsReporter: UserAnalyticsTracker,
    private val stringResolver: ResourceProvider,
    private val configuration: Configuration,
) : ActionCallback {

    val inputs: Inputs = Inputs()
    val outputs: Outputs = Outputs()

    private val viewModelScope: CoroutineScope
        get() = configuration.viewModelScope()

    private val combinedPromptState: StateFlow<PromptWithDetail?>
        get() = configuration.combinedPromptState()

    /**
     * Lazy, so the flow is built only on first access, after configuration can supply the scope
     * and prompt state. flatMapLatest drops the previous prompt's project stream whenever a new
     * prompt is emitted, and stateIn starts from an empty list until the repository emits.
     */
    private val relations: StateFlow<List<Project>> by lazy {
        combinedPromptState
            .filterNotNull()
            .flatMapLatest { prompt -> relationsRepository.observeProjectsForPrompt(prompt.prompt.promptId) }
            .stateIn(viewModelScope, createDefaultFlow(), emptyList())
    }

    /**
     * Runs after the property initializers, so inputs and outputs already exist when relations is
     * first read here.
     */
    init {
        // Keeps the related projects collected for the lifetime of the scope.
        relations.collectIn(viewModelScope)
    }

    /**
     * Each call goes through configuration again, so every show/hide writes to whatever overlay
     * state the configuration returns at that moment.
     */
    private fun progressVisible(): MutableStateFlow<Boolean> = configuration.showLoadingOverlayState()

    /**
     * Every member is a function, so scope, prompt state, overlay state and event stream are read
     * again on each access instead of captured once at construction.
     */
    data class Configuration(
        val viewModelScope: () -> CoroutineScope,
        val combinedPromptState: () -> StateFlow<PromptWithDetail?>,
        val showLoadingOverlayState: () -> MutableStateFlow<Boolean>,
        val eventStream: () -> EventStream<Event>
    )

    /**
     * Left empty; this child takes no action on the primary action callback.
     */
    override fun onPrimaryActionClicked() {
    }

    /**
     * key is inserted into log messages and errorResId chooses the snackbar text for
     * non-connectivity failures.
     */
    enum class RelationOperation(val key: String, val errorResId: Int) {
        ADD("add", R.string.prompt_relations_add_error),
        REMOVE("remove", R.string.prompt_relations_remove_error)
    }

    inner class Inputs internal constructor() {

        fun performAddProjects(prompt: PromptWithDetail, projects: Set<Identifier<Project, UUID>>) {
            // The overlay is shown before the coroutine launches, so it appears even if the launch
            // is queued. Success and the catch block both clear it; an exception that escapes the
            // catch would leave it visible.
            progressVisible().value = true
            viewModelScope.launch {
                try {
                    relationsRepository.associatePromptWithProjects(prompt.prompt.promptId, projects.toList())
                    progressVisible().value = false
                } catch (e: Throwable) {
                    progressVisible().value = false
                    // Connectivity failures log at WARN with the generic connectivity text; any
                    // other failure logs at ERROR with the add-specific text. Both offer retry.
                    if (e.isConnectivityError()) {
                        pelteRenKey.log(LogLevel.WARN, e) { "Failed to add projects due to connectivity" }
                        snackbarHost.showSnackbar(
                            SnackbarMessage(
                                stringResolver.getString(R.string.error_connectivity_issues_snackbar),
                                0,
                                stringResolver.getString(R.string.alert_action_retry),
                                5
                            ),
                            onActionClicked = { performAddProjects(prompt, projects) }
                        )
                    } else {
                        pelteRenKey.log(LogLevel.ERROR, e) { "Failed to add projects" }
                        snackbarHost.showSnackbar(
                            SnackbarMessage(
                                stringResolver.getString(R.string.prompt_relations_add_error),
                                0,
                                stringResolver.getString(R.string.alert_action_retry),
                                5
                            ),
                            onActionClicked = { performAddProjects(prompt, projects) }
                        )
                    }
                }
            }
        }

        fun performRemoveProject(prompt: PromptWithDetail, project: Identifier<Project, UUID>) {
            progressVisible().value = true
            viewModelScope.launch {
                try {
                    // The single project is wrapped in a one-element list because the repository
                    // takes a list of projects.
                    relationsRepository.disassociatePromptWithProjects(
                        prompt.prompt.promptId,
                        listOf(project)
                    )
                    progressVisible().value = false
                } catch (e: Throwable) {
                    progressVisible().value = false
                    if (e.isConnectivityError()) {
                        pelteRenKey.log(LogLevel.WARN, e) { "Failed to remove project due to connectivity" }
                        snackbarHost.showSnackbar(
                            SnackbarMessage(
                                stringResolver.getString(R.string.error_connectivity_issues_snackbar),
                                0,
                                stringResolver.getString(R.string.alert_action_retry),
                                5
                            ),
                            onActionClicked = { performRemoveProject(prompt, project) }
                        )
                    } else {
                        pelteRenKey.log(LogLevel.ERROR, e) { "Failed to remove project" }
                        snackbarHost.showSnackbar(
                            SnackbarMessage(
                                stringResolver.getString(R.string.prompt_relations_remove_error),
                                0,
                                stringResolver.getString(R.string.alert_action_retry),
                                5
                            ),
                            onActionClicked = { performRemoveProject(prompt, project) }
                        )
                    }
                }
            }
        }

        fun updateRelatedConnections(
            operation: RelationOperation,
            prompt: PromptWithDetail,
            connections: List<Identifier<Connection, UUID>>
        ) {
            progressVisible().value = true
            viewModelScope.launch {
                try {
                    // The same call serves both ADD and REMOVE: connections is sent as passed, and
                    // tagIds is rebuilt from the prompt's current participants, so operation only
                    // affects logging and messages.
                    tagRepository.updatePrompt(
                        promptId = prompt.prompt.promptId,
                        tagIds = prompt.prompt.participants.map { it.uuidMapping },
                        connections = connections
                    )
                    progressVisible().value = false
                } catch (e: Throwable) {
                    progressVisible().value = false
                    if (e.isConnectivityError()) {
                        // Builds the log message from operation.key, so the same call logs "Failed
                        // to add ..." or "Failed to remove ..." depending on the operation passed
                        // in.
                        pelteRenKey.log(LogLevel.WARN, e) { "Failed to ${operation.key} related connection due to connectivity" }
                        snackbarHost.showSnackbar(
                            SnackbarMessage(
                                stringResolver.getString(R.string.error_connectivity_issues_snackbar),
                                0,
                                stringResolver.getString(R.string.alert_action_retry),
                                5
                            ),
                            onActionClicked = { updateRelatedConnections(operation, prompt, connections) }
                        )
                    } else {
                        // The error snackbar below uses operation.errorResId, so ADD and REMOVE
                        // each show their own error text while the write itself is the same
                        // updatePrompt call.
                        pelteRenKey.log(LogLevel.ERROR, e) { "Failed to ${operation.key} related connection for prompt" }
                        snackbarHost.showSnackbar(
                            SnackbarMessage(
                                stringResolver.getString(operation.errorResId),
                                0,
                                stringResolver.getString(R.string.alert_action_retry),
                                5
                            ),
                            onActionClicked = { updateRelatedConnections(operation, prompt, connections) }
                        )
                    }
                }
            }
        }

        fun replaceTags(operation: RelationOperation, prompt: PromptWithDetail, tags: Set<Tag>) {
            progressVisible().value = true
            viewModelScope.launch {
                try {
                    // The given set is passed whole to setTags, whichever operation is named;
                    // operation only changes the log and snackbar text.
                    tagRepository.setTags(prompt.prompt.promptId, tags)
                    progressVisible().value = false
                } catch (e: Throwable) {
                    progressVisible().value = false
                    if (e.isConnectivityError()) {
                        pelteRenKey.log(LogLevel.WARN, e) { "Failed to ${operation.key} tags due to connectivity" }
                        snackbarHost.showSnackbar(
                            SnackbarMessage(
                                stringResolver.getString(R.string.error_connectivity_issues_snackbar),
                                0,
                                stringResolver.getString(R.string.alert_action_retry),
                                5
                            ),
                            onActionClicked = { replaceTags(operation, prompt, tags) }
                        )
                    } else {
                        pelteRenKey.log(LogLevel.ERROR, e) { "Failed to ${operation.key} tags" }
                        snackbarHost.showSnackbar(
                            SnackbarMessage(
                                stringResolver.getString(operation.errorResId),
                                0,
                                stringResolver.getString(R.string.alert_action_retry),
                                5
                            ),
                            onActionClicked = { replaceTags(operation, prompt, tags) }
                        )
                    }
                }
            }
        }
    }

    inner class Outputs internal constructor() {

        /**
         * Lazy like relations. Null prompt states are filtered out before stateIn, so the value is
         * null only before the first non-null prompt arrives; after that, a later null upstream
         * keeps the last prompt rather than clearing it.
         */
        val promptRelationsFlow: StateFlow<PromptWithDetail?> by lazy {
            combinedPromptState
                .filterNotNull()
                .transformLatest { prompt -> emit(prompt) }
                .stateIn(viewModelScope, createDefaultFlow(), null)
        }
    }
}
