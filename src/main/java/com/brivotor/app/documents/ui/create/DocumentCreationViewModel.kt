/*
 * Backs a form that attaches details to the document held in contentState: an optional title,
 * related connections, projects, tags and team visibility, all sent in one request. Each piece of
 * form state lives in its own MutableStateFlow. Inputs writes to these flows from clicks and from
 * results that selection screens leave in the screen result buffer, and Outputs lazily combines
 * them into the toolbar state and the view state. Navigation and close requests go out on
 * eventFlow, either from Inputs or from EventSender for Java callers. Upload failures are turned
 * into alert data by mapUploadError.
 */
package com.brivotor.app.documents.ui.create

import app.alert.AlertDisplayer as AlertPresenter
import app.alert.AlertViewData
import app.analytics2.UserAnalyticsTracker as AnalyticsReporter
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.brivotor.android.getbusy.R
import com.brivotor.app.documents.model.DocumentUploadException
import com.brivotor.app.documents.model.DocumentUploadFileTooBigException
import com.brivotor.app.documents.model.DocumentUploadNonAllowedTypeException
import com.brivotor.app.documents.model.remote.DocumentDetailsRequestRemoteDto
import com.brivotor.app.documents.model.remote.NewDocumentsDetailsRequestRemoteDto
import app.config2.ConfigStore as ConfigRepository
import app.connections.model.Connection
import app.connections.model.ConnectionsRepository
import app.toolbar.CreateToolbarViewData
import app.toolbar.DocumentCreationViewData
import app.documents.local.DocumentUploadCache as FileMetadataRepository
import app.documents.local.DocumentsDao as DocumentConnectionRepository
import app.documents.model.DocumentsRepository as DocumentService
import app.documents.model.Document as UploadedDocument
import events.mutableEventFlow
import app.data.ByteSizeFormatter as FileSizeFormatter
import identifiers.Identifier
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import app.logging3.debug
import app.logging3.error
import app.logging3.warn
import app.documents.DocumentsLoggers
import app.dto.isConnectivityIssue
import app.connectiondetail.documents2.UploadState
import app.connectiondetail.documents2.UploadState as ProgressState
import android.view.MenuItem
import kotlinx.coroutines.flow.MutableSharedFlow
import app.projects.Project
import app.projects.ProjectRepository
import app.resources2.ResourceProvider
import app.navigation.state.TokenStore as ScreenResultBuffer
import app.views.ViewState
import app.snackbar.Navigator as SnackbarController
import app.snackbar.SnackbarMessage
import app.tags.flow.Tag
import app.tags.flow.TagsRepository as TagRepository
import app.coroutines.createDefaultFlow
import app.documents.model.DocumentUploadRepository as UploadHelper
import app.user.CurrentUserRepository
import viewdata.TeamVisibility
import java.util.UUID

class DocumentCreationViewModel(
    val documentService: DocumentService,
    currentUserRepository: CurrentUserRepository,
    val connectionsRepository: ConnectionsRepository,
    val projectRepository: ProjectRepository,
    val tagRepository: TagRepository,
    private val configRepository: ConfigRepository,
    private val connectionRepository: DocumentConnectionRepository,
    private val alertFactory: AlertPresenter,
    private val snackbarController: SnackbarController,
    val uploader: UploadHelper,
    private val fileMetadataRepository: FileMetadataRepository,
    val fileSizeFormatter: FileSizeFormatter,
    private val screenResultBuffer: ScreenResultBuffer,
    private val analyticsReporter: AnalyticsReporter,
    private val resourceProvider: ResourceProvider,
    // The tags benefit and the upsell, as the Java relation menu dispatcher reads them.
    @JvmField
    val entitlements: app.entitlements.benefit.EntitlementsRepository,
    @JvmField
    val upsellNavigator: app.entitlements.subscriptions.UpgradeDialogLauncher,
) : ViewModel() {

    @JvmField
    val inputs = Inputs()
    val outputs = Outputs()

    /** The analytics tracker, under the name the Java toolbar listener (app/callbacks/CallbackAdapter) reads. */
    @JvmField
    val analytics: AnalyticsReporter = analyticsReporter

    /**
     * Stays null until setUploadStatus is called, and submit does nothing while it is null.
     */
    private val uploadStateFlow = MutableStateFlow<UploadState?>(null)
    /**
     * While this is null, uiState keeps its Loading value because of filterNotNull, and submit
     * returns early.
     */
    private val contentState = MutableStateFlow<UploadedDocument?>(null)
    /**
     * Null means no title was typed, and submit then falls back to the document's displayName.
     */
    private val titleOverrideState = MutableStateFlow<String?>(null)
    /**
     * For connections, projects and tags, null means not yet set, unlike an empty list; the output
     * flows wait until these are non-null.
     */
    private val connectionState = MutableStateFlow<List<Connection>?>(null)
    private val selectedProjectsFlow = MutableStateFlow<List<Project>?>(null)
    private val selectedTagsFlow = MutableStateFlow<List<Tag>?>(null)
    /**
     * Starts as GONE, and init switches it to UNCHECKED for users with many teams.
     */
    private val visibilityState = MutableStateFlow(TeamVisibility.GONE)
    /**
     * True while a submit request is in flight; the two output flows combine it to reflect the
     * running request.
     */
    private val submittingState = MutableStateFlow(false)
    private val progressState = MutableStateFlow<ProgressState>(ProgressState.Idle)

    // The screen's pieces (ApplyInitialConfiguration, CreateViewStateStream, the upload collector
    // and the relation removal) read the state above under these names.
    val configurationFlow = MutableSharedFlow<DocumentCreationConfiguration?>(replay = 1)
    /**
     * These getters and fields return the same flow instances as the private state, so a write
     * through any of them changes the form state directly.
     */
    val document get() = contentState
    val documentFlowConnections get() = connectionState
    @JvmField
    val selectedConnections = connectionState
    val projectsFlow get() = selectedProjectsFlow
    @JvmField
    val selectedProjects = selectedProjectsFlow
    val tagsFlow get() = selectedTagsFlow
    @JvmField
    val selectedTags = selectedTagsFlow
    val uploadState get() = uploadStateFlow
    /** Where the screen that uploaded the document left it, under the configuration's token. */
    val documentProvider get() = screenResultBuffer
    val stringProvider get() = resourceProvider
    val resources get() = resourceProvider
    /** What the upload's alerts show on: the alert presenter (the activity in front). */
    val context: AlertPresenter get() = alertFactory

    /**
     * Public entry point to the private error mapping, used for upload failures.
     */
    fun toAlertViewData(error: Throwable) = mapUploadError(error)

    /**
     * emit suspends, so every emit in this class runs inside a coroutine launched in
     * viewModelScope.
     */
    val eventFlow = mutableEventFlow<DocumentCreationEvent>()

    // The Java relation menu dispatcher sends its navigation events through this (send(event) = emit).
    @JvmField
    val events = EventSender()

    inner class EventSender {
        fun send(event: DocumentCreationEvent) {
            // send does not suspend, so Java code can call it; the emit happens in a new coroutine
            // in viewModelScope.
            viewModelScope.launch { eventFlow.emit(event) }
        }
    }

    init {
        visibilityState.update {
            // A null current user, or one without many teams, leaves the checkbox hidden (GONE).
            when (currentUserRepository.currentUser?.hasManyTeams) {
                true -> TeamVisibility.UNCHECKED
                else -> TeamVisibility.GONE
            }
        }

        // Initial loading starts as soon as the view model is created, not when the screen
        // subscribes.
        viewModelScope.launch { loadInitialConfiguration() }
    }

    private suspend fun loadInitialConfiguration() {
        // Builds the helper with this view model and runs it in viewModelScope.
        ApplyInitialConfiguration(this)(viewModelScope)
    }

    /**
     * Top-level inputs of the view model
     * Allows any and all click inputs into the view model
     */
    inner class Inputs : app.clicks.OuterRef<DocumentCreationViewModel>(this@DocumentCreationViewModel) {
        fun setUploadStatus(uploadState: UploadState) = uploadStateFlow.update { uploadState }

        /** Set once: the configuration a recreated screen passes again changes nothing. */
        fun configure(configuration: DocumentCreationConfiguration) {
            // Only the first configuration is kept: once replayCache holds a value, later calls
            // are ignored.
            if (configurationFlow.replayCache.isEmpty()) configurationFlow.tryEmit(configuration)
        }

        fun onNavigateUpClicked() {
            viewModelScope.launch { eventFlow.emit(DocumentCreationEvent.CloseRequested) }
        }

        /**
         * Returns true for the three toolbar ids it handles and false for any other item.
         */
        fun onToolbarMenuItemClicked(item: MenuItem): Boolean = when (item.itemId) {
            R.id.toolbarDocumentCreationSubmit -> true.also { submit() }
            R.id.toolbarDocumentCreationProject -> true.also {
                // The ids of the current selection go with the event, or an empty list if projects
                // are still null.
                val selected = selectedProjectsFlow.value.orEmpty().map { it.id }
                viewModelScope.launch { eventFlow.emit(DocumentCreationEvent.NavigateToProjectSelection(selected)) }
            }
            R.id.toolbarDocumentCreationTag -> true.also {
                val selected = selectedTagsFlow.value.orEmpty().map { it.tagId }
                viewModelScope.launch { eventFlow.emit(DocumentCreationEvent.NavigateToTagSelection(selected)) }
            }
            else -> false
        }

        fun onTitleInputChanged(title: String) = titleOverrideState.update { title }

        /**
         * Whenever the checkbox changes, the visibility is replaced by the value
         * TeamVisibility.fromBoolean derives from it.
         */
        fun onVisibilityCheckedChanged(isChecked: Boolean) = visibilityState.update { TeamVisibility.fromBoolean(isChecked) }

        fun onAddRelationClicked() {
            // The keys of the connections already related go with the selection request.
            val related = connectionState.value.orEmpty().map { it.key }
            viewModelScope.launch { eventFlow.emit(DocumentCreationEvent.NavigateToRelatedConnectionSelection(related)) }
        }

        fun onRelatedConnectionSelectionResult() {
            // take returns null when no result was left under this key, and then nothing changes.
            val connection = screenResultBuffer.take<Connection>("documentCreation_relatedConnectionSelection") ?: return
            // A connection whose key is already present is ignored. For example, with [A]
            // selected, picking A again changes nothing, while picking B gives [A, B] and a
            // RefreshRelationsList event.
            if (connectionState.value.orEmpty().none { it.key == connection.key }) {
                connectionState.update { it.orEmpty() + connection }
                viewModelScope.launch { eventFlow.emit(DocumentCreationEvent.RefreshRelationsList) }
            }
        }

        fun onProjectSelectionResult() {
            // The result is made into a set, which drops repeated ids before the projects are
            // fetched.
            val projectIds = screenResultBuffer.take<Collection<Identifier<Project, UUID>>>("documentCreation_projectSelection") ?: return
            addProjects(projectIds.toSet())
        }

        fun onTagSelectionResult() {
            val tags = screenResultBuffer.take<Collection<Tag>>("documentCreation_tagSelection") ?: return
            // Tags are replaced as a whole by the selection result, whereas projects are added in
            // front of the existing ones.
            selectedTagsFlow.update { tags.toList() }
        }

        /**
         * Fetches the given projects, puts them in front of the already selected ones
         * and asks for the relations list to be refreshed.
         */
        fun addProjects(projectIds: Set<Identifier<Project, UUID>>) {
            viewModelScope.launch {
                try {
                    // The selection is read before the fetch, and the fetched projects go in front
                    // of it. For example, with [A] selected, adding {B} gives [B, A].
                    val previousState = selectedProjectsFlow.value.orEmpty()

                    selectedProjectsFlow.update {
                        projectRepository.findProjects(projectIds) + previousState
                    }

                    eventFlow.emit(DocumentCreationEvent.RefreshRelationsList)
                    // submittingState is reset on both the success and the failure path.
                    submittingState.value = false
                } catch (error: Throwable) {
                    DocumentsLoggers.documentsLogger.warn(error) { "Failed to update projects after adding one" }

                    submittingState.value = false
                }
            }
        }

        /**
         * A submit needs an upload state, the document content, and at least one connection or
         * project. For example, no connections and one project is enough to send, but tags alone
         * are not.
         */
        fun submit() {
            val uploadState = uploadStateFlow.value
            val content = contentState.value
            val connectionIds = connectionState.value.orEmpty().map { it.key.value }
            val projectIds = selectedProjectsFlow.value.orEmpty().map { it.id.value }
            val hasNoRelations = connectionIds.isEmpty() && projectIds.isEmpty()

            if (uploadState == null || content == null || hasNoRelations) return

            // Setting this before the request makes the toolbar and the view state show the
            // submission while it runs.
            submittingState.update { true }

            val document = content
            val documentId = document.id.value
            val documentTitle = titleOverrideState.value ?: document.displayName

            val relations = DocumentDetailsRequestRemoteDto.Relations(
                connections = connectionIds.map { DocumentDetailsRequestRemoteDto.ConnectionRelation(it) },
                projects = projectIds.map { DocumentDetailsRequestRemoteDto.ProjectRelation(it) },
                tags = selectedTagsFlow.value?.map { DocumentDetailsRequestRemoteDto.TagRelation(it.tagId.value) },
            )

            val share = visibilityState.value.toBoolean()

            // The request wraps a single document's details in a list.
            val request = NewDocumentsDetailsRequestRemoteDto(
                listOf(
                    DocumentDetailsRequestRemoteDto(
                        documentId,
                        documentTitle,
                        relations,
                        share,
                    ),
                ),
            )

            // A request that succeeds emits CloseRequested; a failed one goes to onSubmitFailed.
            // In both cases submittingState then returns to false.
            viewModelScope.launch {
                try {
                    documentService.createDocumentDetails(request)

                    eventFlow.emit(DocumentCreationEvent.CloseRequested)
                } catch (error: Throwable) {
                    onSubmitFailed(error)
                }

                submittingState.update { false }
            }
        }

        /**
         * Connectivity errors are logged as warnings and get a connectivity message, while other
         * errors are logged as errors with a generic one. Both snackbars offer a retry that calls
         * submit again, which re-reads the current state.
         */
        private fun onSubmitFailed(error: Throwable) {
            if (error.isConnectivityIssue) {
                DocumentsLoggers.documentsLogger.warn(error) { "Failed to associate document to connection due to connectivity" }

                snackbarController.show(
                    SnackbarMessage(
                        text = resourceProvider.getString(R.string.error_connectivity_issues_snackbar),
                        actionText = resourceProvider.getString(R.string.alert_action_retry),
                    ),
                ) { inputs.submit() }
            } else {
                DocumentsLoggers.documentsLogger.error(error) { "Failed to associate document to connection" }

                snackbarController.show(
                    SnackbarMessage(
                        text = resourceProvider.getString(R.string.document_creation_error),
                        actionText = resourceProvider.getString(R.string.alert_action_retry),
                    ),
                ) { inputs.submit() }
            }
        }
    }

    /**
     * Top-level outputs of the view model, exposed as lazily created state flows
     */
    inner class Outputs {
        /**
         * Built on first access. It stays CreateToolbarViewData(false) until both connections and
         * projects are non-null, and tags are not part of the check.
         */
        val canSubmit by lazy {
            combine(
                titleOverrideState,
                connectionState.filterNotNull(),
                selectedProjectsFlow.filterNotNull(),
                submittingState,
            ) { title, connections, projects, isSubmitting ->
                ToolbarValidation(this@DocumentCreationViewModel)(title, connections.map { it.key }, projects.map { it.id }, isSubmitting)
            }.stateIn(
                scope = viewModelScope,
                started = createDefaultFlow(),
                initialValue = CreateToolbarViewData(false),
            )
        }

        /**
         * Combines the form's state flows into the current view state.
         */
        val uiState by lazy {
            // Pairs the three relation lists into one Triple, so the outer combine stays within
            // five flows.
            val relations = combine(
                connectionState.filterNotNull(),
                selectedProjectsFlow.filterNotNull(),
                selectedTagsFlow.filterNotNull(),
                ::Triple,
            )

            // Emits only once content, connections, projects and tags are all non-null; until
            // then, observers see Loading(null).
            combine(
                contentState.filterNotNull(),
                titleOverrideState,
                relations,
                visibilityState,
                submittingState,
            ) { content, titleOverride, relatedItems, visibility, isSubmitting ->
                CreateViewStateStream(this@DocumentCreationViewModel)(content, titleOverride, relatedItems, visibility, isSubmitting)
            }.stateIn(
                scope = viewModelScope,
                started = createDefaultFlow(),
                initialValue = ViewState.Loading<DocumentCreationViewData>(null),
            )
        }
    }

    /**
     * Maps upload-specific errors to appropriate user-facing alert dialogs
     * with contextual information
     */
    private fun mapUploadError(error: Throwable): AlertViewData {
        // The first matching branch wins, so the specific upload exceptions are tested before
        // DocumentUploadException, and the connectivity check only applies to other errors.
        return when {
            error is DocumentUploadFileTooBigException -> {
                DocumentsLoggers.documentsLogger.debug(error) { "Document upload failed due to being too large" }

                // The exception's maximumSize is formatted and inserted into the message.
                val size = fileSizeFormatter.formatBytes(error.maximumSize)

                AlertViewData(
                    title = resourceProvider.getString(R.string.document_upload_error_too_large_title),
                    message = resourceProvider.getString(R.string.document_upload_error_too_large_message, size),
                    positiveActionText = resourceProvider.getString(R.string.alert_action_okay),
                )
            }

            error is DocumentUploadNonAllowedTypeException -> {
                DocumentsLoggers.documentsLogger.debug(error) { "Document upload failed due to being a non-allowed file type" }

                createErrorDialog(
                    R.string.document_upload_error_unsupported_type_title,
                    R.string.document_upload_error_unsupported_type_message,
                )
            }

            error is DocumentUploadException -> {
                DocumentsLoggers.documentsLogger.debug(error) { "Document upload failed" }

                createErrorDialog(R.string.document_upload_error_general_title, R.string.document_upload_error_general_message)
            }

            // Connectivity failures are logged as warnings, and any other unknown error is logged
            // as an error.
            error.isConnectivityIssue -> {
                DocumentsLoggers.documentsLogger.warn(error) { "Document upload failed due to connectivity" }

                createErrorDialog(
                    R.string.document_upload_error_connectivity_failed_title,
                    R.string.document_upload_error_connectivity_failed_message,
                )
            }

            else -> {
                DocumentsLoggers.documentsLogger.error(error) { "Document upload failed" }

                createErrorDialog(R.string.document_upload_error_general_title, R.string.document_upload_error_general_message)
            }
        }
    }

    /**
     * Takes string resource ids for the title and message, and always uses the okay action as the
     * only button.
     */
    private fun createErrorDialog(title: Int, message: Int) = AlertViewData(
        title = resourceProvider.getString(title),
        message = resourceProvider.getString(message),
        positiveActionText = resourceProvider.getString(R.string.alert_action_okay),
    )
}
