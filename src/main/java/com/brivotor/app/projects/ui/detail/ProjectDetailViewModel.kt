/*
 * Backs the project detail screen. Once Inputs.init puts a project id into arguments, the lazy
 * project and documents flows observe that project. UiStateBuilder combines them with prompts,
 * downloads and the local loading, alert and navigation flows into one ViewState of
 * ProjectDetailViewData, plus a toolbar state. Screen calls arrive through Inputs, which change
 * those local flows, send one-off events, open prompt creation or run project actions through
 * ProjectActions, whose failures become alerts or an upgrade prompt. As a DocumentFileStore it
 * turns picked or captured files into upload flows whose progress feeds uploadState, and the
 * screen reads everything through Outputs.
 */
package com.brivotor.app.projects.ui.detail

import app.projects.sync.explicitDocuments
import app.projects.sync.implicitDocuments
import app.projects.sync.relatedPromptIds
import app.projects.detail.documentCells
import app.logging3.d
import app.logging3.i
import app.logging3.w
import app.logging3.e
import android.net.Uri
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.brivotor.android.getbusy.R
import app.actionsheet.ActionSheetPresenter
import app.alert.AlertDisplayer
import app.alert.AlertViewData
import com.brivotor.app.analytics2.UserAnalyticsEvent
import app.analytics2.UserAnalyticsTracker
import com.brivotor.app.attachments.CaptureType
import app.attachments.FileOpener
import app.connections.model.Connection
import app.connections.model.ConnectionsRepository
import app.connections.model.OrganizationConnectionMapper
import app.connections.model.PersonConnection
import app.connections.model.PersonConnectionDetailMapper
import app.connections.model.PersonConnectionIdMapper
import com.brivotor.app.connections.sorting.sortWithPriority
import app.coroutines.collectIn
import app.coroutines.createDefaultFlow
import app.data.ByteSizeFormatter
import app.data.ShortFileSizeFormatter
import app.documents.model.Document
import app.documents.model.DocumentsRepository
import app.documents.titles.DocumentFileStore
import app.documents.titles.DocumentTitle
import app.entitlements.benefit.EntitlementType
import app.entitlements.benefit.EntitlementsRepository
import events.EventChannel
import com.brivotor.app.events.eventChannel
import app.util.logConnectivityError
import app.navigation.state.TokenStore
import app.dto.isConnectivityError
import com.brivotor.app.network.error.ErrorBodyParser
import com.brivotor.app.network.error.isHttpError
import app.projects.Project
import app.projects.ProjectRepository
import app.projects.ProjectStatus
import app.projects.ProjectWithRelations
import app.avatar.AvatarData
import app.connection.avatar.ConnectionAvatarViewData
import com.brivotor.app.projects.ui.detail.LoadPromptsErrorHandler
import identifiers.Identifier
import app.projects.detail.ProjectDetailServices
import app.projects.detail.ProjectDetailToolbarViewData
import app.projects.detail.ProjectDetailViewData
import app.projects.log.ProjectsLog
import app.connectiondetail.documents2.UploadState
import app.views.ViewState
import app.projects.detail.ToolbarFlow
import app.projects.documents.ProjectAddDocumentProcessor
import com.brivotor.app.obrotia.ui.create.ObroTiaNavigator
import app.prompts.actions.PromptStatusActionCoordinator
import app.activity.ConnectionParticipant
import app.activity.Prompt
import app.prompts.model.PromptsRepository
import app.prompts.model.PromptsSynchronizer
import app.realtime.ChannelEventFlows
import app.resources.ContextResourceProvider
import app.resources2.ResourceProvider
import app.staticdata.DataItemPreparer
import app.staticdata.ViewConfigurationFeed
import app.ui.actionsheet.ActionSheetListener
import com.brivotor.app.ui.state.stateInViewState
import app.entitlements.subscriptions.UpgradeDialogLauncher
import com.brivotor.libraries.commonuiview.impl.alert.RealAlertPresenter
import app.activity.ItemType
import app.connectiondetail.documents2.DocumentCellViewData
import app.documents.model.DocumentUploadResult
import app.nav.ViewSection
import app.prompt2.ObroTiaConfiguration
import app.prompts.actions.CardAction
import app.prompts.actions2.PromptActionType as TriggerAction
import app.upload.TransferState
import com.brivotor.app.prompts.ui.actions.PromptAction
import java.io.File
import java.util.UUID
import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

/**
 * Several constructor parameters are taken under one type and reassigned below to fields typed as
 * the interfaces the body calls, for example alertPresenter kept as an AlertDisplayer.
 */
class ProjectDetailViewModel(
    internal val projectRepository: ProjectRepository,
    private val promptsRepository: PromptsRepository,
    private val connectionsRepository: ConnectionsRepository,
    private val entitlementsRepository: EntitlementsRepository,
    private val documentsRepository: DocumentsRepository,
    private val promptsSynchronizer: PromptsSynchronizer,
    private val obroTiaNavigator: ObroTiaNavigator,
    private val promptStatusActionCoordinator: PromptStatusActionCoordinator,
    private val channelEventFlows: ChannelEventFlows,
    private val analyticsReporter: UserAnalyticsTracker,
    private val services: ProjectDetailServices,
    dataItemPreparer: ViewConfigurationFeed,
    private val processor: ProjectAddDocumentProcessor,
    private val screenResultBuffer: TokenStore,
    private val errorBodyParser: ErrorBodyParser,
    sizeFormatter: ShortFileSizeFormatter,
    private val fileOpener: FileOpener,
    alertPresenter: RealAlertPresenter,
    private val upgradeDialogLauncher: UpgradeDialogLauncher,
    actionSheetListener: ActionSheetListener,
    resourceProvider: ContextResourceProvider,
) : ViewModel(), DocumentFileStore {
    private val dataItemPreparer: DataItemPreparer = dataItemPreparer
    /**
     * Holds the collection job of the latest upload; startUpload overwrites it, so
     * cancelDocumentUpload reaches only the upload started last.
     */
    private var uploadJob: Job? = null
    private val sizeFormatter: ByteSizeFormatter = sizeFormatter
    /**
     * Active prompts from the latest built state, written by buildState and read by findPrompt;
     * empty until the first state is built, so status actions are ignored before then.
     */
    private var prompts: List<Prompt> = emptyList()
    private val alertDisplayer: AlertDisplayer = alertPresenter
    private val actionSheetPresenter: ActionSheetListener = actionSheetListener

    private val navigationState: MutableStateFlow<ProjectDetailNavigation?> =
        MutableStateFlow(null)

    private val resourceProvider: ResourceProvider = resourceProvider

    /**
     * Lazy because arguments is declared further down: property initializers run in declaration
     * order, so an eager initializer here would read arguments before it exists. flatMapLatest
     * drops the observation of an earlier project id when a new one arrives; the value stays null
     * until init supplies arguments and the repository emits.
     */
    private val projectFlow: StateFlow<ProjectWithRelations?> by lazy {
        arguments.filterNotNull().flatMapLatest { projectRepository.observeProject(it.projectId) }
            .stateIn(viewModelScope, createDefaultFlow(), null)
    }

    /**
     * Same shape as projectFlow, for the project's documents; null means not loaded yet, which
     * titleMode treats as no documents and the view state waits out with filterNotNull.
     */
    private val documentsFlow: StateFlow<List<Document>?> by lazy {
        arguments.filterNotNull().flatMapLatest { projectRepository.observeDocuments(it.projectId) }
            .stateIn(viewModelScope, createDefaultFlow(), null)
    }

    val actions: EventChannel<ProjectDetailAction> = eventChannel(this)


    /**
     * Video capture: the processor turns the file into an upload flow, which startUpload collects
     * into uploadState.
     */
    override fun saveFile(file: File, filename: String) {
        val change = processor.uploadCameraFile(CaptureType.VIDEO_TYPE, file, filename)
        startUpload(change)
    }

    /**
     * Delegates to the processor's repository for the File behind a name.
     */
    override fun fileFor(fileName: String): File = processor.repository.fileFor(fileName)
    /**
     * Starts an upload of the content at fileUri through the processor; uploadUris sends its first
     * URI here.
     */
    override fun removeUri(fileUri: Uri) {
        startUpload(processor.uploadFile(fileUri))
    }

    /**
     * Same as saveFile, but tagged as an image capture.
     */
    override fun copyFile(file: File, filename: String) {
        val change = processor.uploadCameraFile(CaptureType.IMAGE_TYPE, file, filename)
        startUpload(change)
    }

    /**
     * Recomputed on every read from the current documents: one title per document, taken from its
     * most recent version; before documents load, the list is empty.
     */
    override val titleMode: DocumentTitle get() {
        return DocumentTitle.Automatic(
            documentsFlow.value.orEmpty().map {
                it.mostRecent.documentTitle
            },
        )
    }

    /**
     * Only the first URI is uploaded; further URIs are ignored and an empty list does nothing.
     */
    override fun uploadUris(fileUris: List<Uri>) {
        val firstUri = fileUris.firstOrNull() ?: return
        removeUri(firstUri)
    }

    /**
     * Builds a one-button alert from string resources; the title goes through the overload that
     * takes format arguments, with none given, and the button reads the shared okay text.
     */
    fun alertData(titleRes: Int, messageRes: Int): AlertViewData {
        val title = resourceProvider.getString(titleRes, *emptyArray<Any>())
        val message = resourceProvider.getString(messageRes)
        val okay = resourceProvider.getString(R.string.alert_action_okay)
        return AlertViewData(title = title, message = message, positiveActionText = okay)
    }

    /**
     * Created here, before isLoading is declared; ProjectActions reads isLoading only when
     * performAction runs, after construction has finished.
     */
    private val projectActions = ProjectActions()

    inner class ProjectActions {

        // Sets isLoading synchronously, so the overlay shows before the coroutine starts; finally
        // clears it on success, failure and cancellation alike. Any thrown error goes to
        // handleError with actionLabel, e.g. "archive" logs "Failed to archive project".
        fun performAction(
            actionLabel: String,
            action: suspend () -> Unit,
        ) {

            isLoading.value = true
            viewModelScope.launch {
                try {
                    action()
                } catch (error: Throwable) {
                    handleError(error, actionLabel)
                } finally {
                    isLoading.value = false
                }
            }
        }


        // Three outcomes, checked in order: an HTTP 400 whose parsed body passes
        // containsRemoteMessage(1) opens the upgrade flow for the active project count and shows
        // no alert; a connectivity error shows the connectivity alert; anything else shows the
        // generic request alert. A null parsed body fails the first check.
        fun handleError(error: Throwable, actionLabel: String) {
            val remoteError = errorBodyParser.toDomainError(error)
            val isQuotaExceeded = isHttpError(400, error) &&
                    remoteError?.containsRemoteMessage(1) == true

            if (isQuotaExceeded) {
                ProjectsLog.log.i(error) { "Failed to $actionLabel project due to quota being exceeded" }
                upgradeDialogLauncher.trackBenefitKeyReached(EntitlementType.ACTIVE_PROJECT_COUNT)
            } else if (isConnectivityError(error)) {
                ProjectsLog.log.w(error) { "Failed to $actionLabel project due to connectivity" }
                alertDisplayer.show(
                    alertData(
                        R.string.project_detail_error_alert_title,
                        R.string.error_connectivity_issues_alert
                    )
                )
            } else {
                ProjectsLog.log.e(error) { "Failed to $actionLabel project" }
                alertDisplayer.show(
                    alertData(
                        R.string.project_detail_error_alert_title,
                        R.string.error_request_issues_alert
                    )
                )
            }
        }


        // Syncs the project, then only the prompts and documents it names, skipping empty id
        // lists. Errors from any step are logged and swallowed, so callers such as refreshProject
        // never see a failure, and the steps after the one that throws are skipped.
        suspend fun syncProject(configuration: Configuration) {
            try {
                val syncResult = projectRepository.syncProject(configuration.projectId)
                if (syncResult.relatedPromptIds.isNotEmpty()) {
                    promptsSynchronizer.syncPrompts(syncResult.relatedPromptIds)
                }
                // Implicit and explicit document ids are joined so details are fetched in one
                // call.
                val allDocumentIds = syncResult.implicitDocuments + syncResult.explicitDocuments
                if (allDocumentIds.isNotEmpty()) {
                    documentsRepository.syncMultipleDocumentsDetails(allDocumentIds)
                }
                ProjectsLog.log.d { "Sync project with its prompts and documents complete" }
            } catch (e: Throwable) {
                logConnectivityError(ProjectsLog.log, e) { "Failed to sync project" }
            }
        }

        // Looks only among the active prompts of the last built state; returns null when the
        // prompt is not there.
        fun findPrompt(promptId: Identifier<Prompt, UUID>): Prompt? =
            prompts.find { it.promptId == promptId }
    }

    /**
     * Its flows are lazy, so constructing it before the flows below are declared works; they are
     * built on first read from Outputs.
     */
    private val uiStateBuilder = UiStateBuilder()
    /**
     * isLoading, alert and navigation feed the view state; uploadState goes to Outputs directly.
     */
    private val isLoading = MutableStateFlow(false)
    private val alert = MutableStateFlow<AlertViewData?>(null)
    /**
     * Navigation is state, not an event: it stays set until setStateDefault resets it to None.
     */
    private val navigation = MutableStateFlow<ProjectDetailNavigation>(ProjectDetailNavigation.None)
    private val uploadState = MutableStateFlow<UploadState>(UploadState.Idle)


    inner class UiStateBuilder {
        // For each non-null project, combines five sources, nesting loading, alert and navigation
        // into a Triple because the typed combine overloads take at most five flows. Any emission
        // from any source rebuilds the whole state, and a new project value cancels the previous
        // combine through flatMapLatest.
        val viewState: StateFlow<ViewState<ProjectDetailViewData>> by lazy {
            stateInViewState(
                null,
                projectFlow
                    .filterNotNull()
                    .flatMapLatest { project ->
                        combine(
                            promptsRepository.activePrompts(project.relatedPrompts),
                            promptsRepository.prompts(project.relatedPrompts),
                            documentsFlow.filterNotNull(),
                            documentsRepository.ongoingDownloads,
                            combine(isLoading, alert, navigation, ::Triple),
                        ) { activePrompts, allPrompts, documents, downloads, (isLoading, alert, navigation) ->

                            buildState(
                                project,
                                activePrompts = activePrompts,
                                allPrompts = allPrompts,
                                documents = documents,
                                ongoingDownloads = downloads,
                                isLoading = isLoading,
                                alert = alert,
                                navigation = navigation,
                            )
                        }
                    }
                    .catch {
                        // Errors from the repositories or buildState end this flow; the handler
                        // gets the collector and the error, built with outputs.
                        LoadPromptsErrorHandler(outputs)(this, it)
                    },
                viewModelScope,
                createDefaultFlow(),
            )
        }


        // Suspends for the connection lookup and, as a side effect, stores activePrompts for
        // findPrompt.
        private suspend fun buildState(
            projectWithRel: ProjectWithRelations,
            activePrompts: List<Prompt>,
            allPrompts: List<Prompt>,
            documents: List<Document>,
            ongoingDownloads: Set<Identifier<Document, UUID>>,
            isLoading: Boolean,
            alert: AlertViewData?,
            navigation: ProjectDetailNavigation,
        ): ViewState<ProjectDetailViewData> {
            prompts = activePrompts
            val connections = connectionsRepository.getConnections(projectWithRel.relatedConnections)

            // Ids of every connection that takes part in an active prompt; a connection in this
            // set goes to activeConnections below.
            val inactiveConnectionIds = activePrompts.flatMap { prompt ->
                prompt.participants.mapNotNull {
                    (it.participant as? ConnectionParticipant)?.connection?.connectionId
                }
            }.toSet()

            // Connections from the participants of all prompts, leaving out pending users and
            // archived or hidden connections, deduplicated by id keeping the first. Example:
            // active prompt A with c1 and inactive prompt B with c1 and c2 give [c1, c2], then
            // active [c1] and grayscale inactive [c2].
            val allConnections = allPrompts.flatMap { prompt ->
                prompt.participants.mapNotNull { it.participant as? ConnectionParticipant }
                    .mapNotNull { participant ->
                        participant.connection?.takeUnless { it.user?.isPending == true || it.isArchived || it.isHidden }
                    }
            }.distinctBy { it.connectionId }
            val activeConnections =
                allConnections.filter { it.connectionId in inactiveConnectionIds }
            val inactiveConnections =
                allConnections.filterNot { it.connectionId in inactiveConnectionIds }



            // Both avatar lists use the same three-key ordering. They differ only in
            // isGrayscale, which is true for the inactive group.
            val projectAvatars = activeConnections
                .sortedWith(
                    compareBy<PersonConnection>(
                        { PersonConnectionIdMapper()(it) as Comparable<*> },
                        { OrganizationConnectionMapper()(it) as Comparable<*> },
                        { PersonConnectionDetailMapper()(it) as Comparable<*> }
                    )
                )
                .map { connection ->
                    ConnectionAvatarViewData(
                        connectionId = connection.connectionId,
                        avatar = connection.toSummary(),
                    )
                }

            val inactiveAvatars = inactiveConnections
                .sortedWith(
                    compareBy<PersonConnection>(
                        { PersonConnectionIdMapper()(it) as Comparable<*> },
                        { OrganizationConnectionMapper()(it) as Comparable<*> },
                        { PersonConnectionDetailMapper()(it) as Comparable<*> }
                    )
                )
                .map { connection ->
                    ConnectionAvatarViewData(
                        connectionId = connection.connectionId,
                        avatar = connection.toSummary().copy(isGrayscale = true),
                    )
                }

            // Exhaustive over the three statuses: active projects get no suffix, the others a
            // localized suffix read through services.preferences.
            val projectStatusSuffix = when (projectWithRel.project.status) {
                ProjectStatus.ACTIVE -> null
                ProjectStatus.ARCHIVED -> services.preferences.getString(R.string.project_detail_name_suffix_archived)
                ProjectStatus.CANCELLED -> services.preferences.getString(R.string.project_detail_name_suffix_cancelled)
            }

            // Connection names in sortWithPriority order joined with ", ", e.g. "A, B"; null
            // rather than empty text when there are no related connections.
            val relatedSubText = connections.sortWithPriority()
                .map(Connection::displayName)
                .takeIf { it.isNotEmpty() }
                ?.joinToString(", ")

            // Cells only for active prompts; allPrompts is used only for avatars.
            val promptCellData = activePrompts
                .map { services.projects.mapPromptDefault(it) }
                .toImmutableList()

            // documentCells gets the ongoing download ids alongside the documents to build the
            // document cells.
            val filteredDocuments = services.users.documentCells(documents, ongoingDownloads)
            return ViewState.Presenting(
                viewData = ProjectDetailViewData(
                    projectName = projectWithRel.project.name,
                    statusSuffix = projectStatusSuffix,
                    relatedConnectionsList = relatedSubText,
                    activeConnections = projectAvatars.toImmutableList(),
                    inactiveConnections = inactiveAvatars.toImmutableList(),
                    promptsList = promptCellData,
                    documentsList = filteredDocuments.toImmutableList(),
                    isLoading = isLoading,
                    alert = alert,
                    navigation = navigation,
                ),
            )
        }

        // Built by ToolbarFlow from the non-null project and this view model; until it emits, the
        // toolbar has no actions and no create button.
        val contentState: StateFlow<ProjectDetailToolbarViewData> by lazy {
            ToolbarFlow(projectFlow.filterNotNull(), this@ProjectDetailViewModel)
                .stateIn(
                    viewModelScope,
                    createDefaultFlow(),
                    initialValue = ProjectDetailToolbarViewData(actions = emptyList(), isCreateVisible = false),
                )
        }
    }

    /**
     * Each call tracks the add-attachment analytics event, then collects the upload in
     * viewModelScope: repeated equal states are dropped, each state is written to uploadState, and
     * an error ends collection and goes to uploadError.
     */
    private fun startUpload(upload: Flow<UploadState>) {
        analyticsReporter.trackEvent(UserAnalyticsEvent("addAttachment_uploadDocument_click", emptyMap()))
        uploadJob = upload
            .distinctUntilChanged()
            .onEach { uploadState.value = it }
            .catch { error -> uploadError(error) }
            .launchIn(viewModelScope)
    }

    /**
     * Idle is set first so the progress dialog closes before any alert. The branches match
     * handleError, with upload titles instead of project ones.
     */
    private fun uploadError(error: Throwable) {
        uploadState.value = UploadState.Idle
        val remoteError = errorBodyParser.toDomainError(error)
        val isQuotaExceeded = isHttpError(400, error) &&
                remoteError?.containsRemoteMessage(1) == true

        if (isQuotaExceeded) {
            ProjectsLog.log.i(error) { "Failed to upload file to project due to quota being exceeded" }
            upgradeDialogLauncher.trackBenefitKeyReached(EntitlementType.ACTIVE_PROJECT_COUNT)
        } else if (isConnectivityError(error)) {
            ProjectsLog.log.w(error) { "Error occurred while uploading file to project due to connectivity" }
            alertDisplayer.show(
                alertData(
                    R.string.documents_error_uploading_title,
                    R.string.error_connectivity_issues_alert,
                )
            )
        } else {
            ProjectsLog.log.e(error) { "Error occurred while uploading file to project" }
            alertDisplayer.show(
                alertData(
                    R.string.documents_error_uploading_title,
                    R.string.error_request_issues_alert,
                )
            )
        }
    }

    // What the screen calls (inputs) and reads (outputs)

    /** The project the screen shows, as its activity passes it. */
    data class Arguments(val projectId: Identifier<Project, UUID>)

    /**
     * Null until Inputs.init; every lazy flow above starts from this, and inputs that need a
     * project id return early while it is null.
     */
    private val arguments = MutableStateFlow<Arguments?>(null)
    /**
     * One-off events for the screen, read through Outputs.events, unlike navigation, which is
     * state.
     */
    private val events: EventChannel<ProjectDetailEvent> = eventChannel(this)
    internal val analytics: UserAnalyticsTracker get() = analyticsReporter
    /** Whether a project action is running (the progress overlay shows). */
    internal val isSubmitting: MutableStateFlow<Boolean> get() = isLoading
    val inputs = Inputs()
    val outputs = Outputs()

    inner class Inputs {
        /** Shows the project that [args] names; called on every creation of the screen. */
        fun init(args: Arguments) {
            // A new id re-points projectFlow and documentsFlow through flatMapLatest; setting
            // equal Arguments again emits nothing, since MutableStateFlow ignores equal values.
            arguments.value = args
        }

        /** Syncs the project with its prompts and documents; the screen calls it each time it starts. */
        suspend fun refreshProject() {
            // Returns without syncing when init has not run yet.
            val projectId = arguments.value?.projectId ?: return
            projectActions.syncProject(Configuration(projectId))
        }

        fun onNewTaskClicked() = startPromptCreation(ItemType.TASK)

        fun onNewNoteClicked() = startPromptCreation(ItemType.NOTE)

        /** Opens prompt creation of [type], with this project already chosen. */
        private fun startPromptCreation(type: ItemType) {
            // listOfNotNull gives an empty project list if no arguments are set yet.
            obroTiaNavigator.startCreationFromTopActivity(
                ObroTiaConfiguration(
                    addedVia = ViewSection.PROJECT_DETAIL,
                    type = type,
                    projectIds = listOfNotNull(arguments.value?.projectId),
                )
            )
        }

        fun onEditProjectClicked() {
            val projectId = arguments.value?.projectId ?: return
            // ProjectDetailAction.Edit is stored as the pending navigation.
            navigation.value = ProjectDetailAction.Edit(projectId)
        }

        /** Archiving and cancelling ask first; the answer is tracked either way. */
        fun onArchiveProjectClicked() = confirmProjectAction(
            "archive", "confirmArchiveProject",
            R.string.project_detail_archive_confirm_title, R.string.project_detail_archive_confirm_message,
            R.string.project_detail_toolbar_action_archive,
        ) { projectRepository.archiveProject(it) }

        fun onCancelProjectClicked() = confirmProjectAction(
            "cancel", "confirmCancelProject",
            R.string.project_detail_cancel_confirm_title, R.string.project_detail_cancel_confirm_message,
            R.string.project_detail_toolbar_action_cancel,
        ) { projectRepository.cancelProject(it) }

        // Unlike archive and cancel, restoring runs at once with no confirmation.
        fun onUnarchiveProjectClicked() {
            val projectId = arguments.value?.projectId ?: return
            performProjectAction("unarchive") { projectRepository.unarchiveProject(projectId) }
        }

        fun onUncancelProjectClicked() {
            val projectId = arguments.value?.projectId ?: return
            performProjectAction("uncancel") { projectRepository.uncancelProject(projectId) }
        }

        /** Runs [action] with the progress overlay shown; a failure is alerted, named by [actionName]. */
        fun performProjectAction(actionName: String, action: suspend () -> Unit) =
            projectActions.performAction(actionName, action)

        // Reads the project id once, when the alert is shown, so the positive button acts on that
        // project. Analytics names derive from analyticsName, e.g. "confirmArchiveProject" gives
        // "confirmArchiveProjectDone_click" and "confirmArchiveProjectCancel_click".
        private fun confirmProjectAction(
            actionName: String,
            analyticsName: String,
            titleRes: Int,
            messageRes: Int,
            positiveRes: Int,
            action: suspend (Identifier<Project, UUID>) -> Unit,
        ) {
            val projectId = arguments.value?.projectId ?: return
            alertDisplayer.show(
                AlertViewData(
                    id = analyticsName,
                    title = resourceProvider.getString(titleRes),
                    message = resourceProvider.getString(messageRes),
                    negativeActionText = resourceProvider.getString(R.string.alert_action_cancel),
                    positiveActionText = resourceProvider.getString(positiveRes),
                ),
                onPositiveClicked = {
                    analytics.track(UserAnalyticsEvent("${analyticsName}Done_click", emptyMap()))
                    performProjectAction(actionName) { action(projectId) }
                },
                onNegativeClicked = {
                    analytics.track(UserAnalyticsEvent("${analyticsName}Cancel_click", emptyMap()))
                },
            )
        }

        /** The pending navigation was handed over: none is pending now. */
        fun setStateDefault() {
            navigation.value = ProjectDetailNavigation.None
        }

        fun onDocumentCellClicked(cell: DocumentCellViewData) {
            // Sent as an event rather than stored, so it fires once.
            events.send(ProjectDetailEvent.LaunchDocumentDetail(cell.id))
        }

        fun onPromptCellClicked(promptId: Identifier<Prompt, UUID>) {
            navigation.value = ProjectDetailAction.PelteRen(promptId, null)
        }

        fun onPromptStatusActionClicked(promptId: Identifier<Prompt, UUID>, action: PromptAction) {
            // Ignored when the prompt is not among the active prompts of the last built state.
            val prompt = projectActions.findPrompt(promptId) ?: return
            promptStatusActionCoordinator.onStatusActionClicked(prompt, action)
        }

        /** Opens the prompt with the card's action (answer, comment, complete, ...) to run. */
        fun onPromptCardActionClicked(promptId: Identifier<Prompt, UUID>, action: CardAction) {
            // Maps the card action to the trigger action constant with the same enum name;
            // Enum.valueOf throws IllegalArgumentException if no constant has that name.
            navigation.value = ProjectDetailAction.PelteRen(promptId, TriggerAction.valueOf(action.name))
        }

        fun onAlertDismissed(alertId: String) {
            // Clears only when the ids match, so dismissing an older alert leaves a newer one in
            // place.
            if (alert.value?.id == alertId) alert.value = null
        }

        /** Alerts the failure of the project action [actionName] (an upgrade offer when over quota). */
        fun handleActionError(error: Throwable, actionName: String) = projectActions.handleError(error, actionName)

        /** Stops the running upload; its progress dialog closes. */
        fun cancelDocumentUpload() {
            // Idle is set directly so the dialog closes, because the cancelled job emits no
            // further state.
            uploadJob?.cancel()
            uploadState.value = UploadState.Idle
        }
    }

    inner class Outputs {
        /**
         * These getters read the lazy flows, so the first read from the screen builds them.
         */
        val topBarState: StateFlow<ProjectDetailToolbarViewData> get() = uiStateBuilder.contentState
        val uiState: StateFlow<ViewState<ProjectDetailViewData>> get() = uiStateBuilder.viewState
        val uploadState: StateFlow<UploadState> get() = this@ProjectDetailViewModel.uploadState
        val events: Flow<ProjectDetailEvent> get() = this@ProjectDetailViewModel.events.flow

        /** The app's strings, for messages the screen shows. */
        val strings = Strings()
    }

    inner class Strings {
        fun get(resId: Int): String = resourceProvider.getString(resId)
    }

    /**
     * Uploads as the upload repository reports them: progress shows in the upload dialog, and a
     * finished upload is kept in the token store and opens the new document's details.
     */
    @JvmName("startResultUpload")
    private fun startUpload(upload: Flow<DocumentUploadResult>) {
        // Converts each repository result into an UploadState, then reuses the UploadState
        // overload; the JvmName keeps the two overloads apart on the JVM, where both erase to
        // startUpload(Flow).
        startUpload(upload.map { result -> uploadStateOf(result) })
    }

    /**
     * Runs for each emitted result. Completed stores the document under UPLOADED_DOCUMENT_TOKEN
     * before sending LaunchDocumentCreation, so the store holds it when the event is handled, and
     * returns Idle to close the dialog. Progress becomes InProgress with the file name, its
     * formatted size and the fraction.
     */
    private fun uploadStateOf(result: DocumentUploadResult): UploadState = when (val status = result.status) {
        is TransferState.Completed -> {
            val document = status.result
            screenResultBuffer.store(document, ProjectDetailEvent.UPLOADED_DOCUMENT_TOKEN)
            events.send(ProjectDetailEvent.LaunchDocumentCreation(document.id))
            UploadState.Idle
        }
        is TransferState.Progress -> UploadState.InProgress(
            resourceProvider.getString(R.string.document_upload_progress_title),
            resourceProvider.getString(
                R.string.document_upload_progress_message,
                result.filename,
                sizeFormatter.formatBytes(result.fileSize),
            ),
            status.progressFraction,
        )
    }

    init {
        // Reading the lazy flows here creates them; the init block comes last, so arguments
        // already exists by then.
        projectFlow.collectIn(viewModelScope)
        documentsFlow.collectIn(viewModelScope)
    }

    /**
     * Carries the project id into ProjectActions.syncProject.
     */
    data class Configuration(val projectId: Identifier<Project, UUID>)
}
