/*
 * Holds the state of a project's documents screen: a configuration naming the project, flows
 * derived from it for the toolbar and the searchable document list, an upload state, and handlers
 * for menu taps, refreshes and new files. Setting configurationFlow unblocks the rest, since
 * refresh and the combined flows wait for a non-null configuration. Menu taps go out through
 * action sheets whose tags carry a document id, and their handlers call back into Inputs and the
 * view model's dependencies. One-off results go out through events, and uploads are collected in
 * viewModelScope.
 */
package com.brivotor.app.projects.ui.documents

import app.actionsheet.ActionSheetPresenter
import app.alert.AlertViewData
import app.analytics2.AnalyticsEvent
import app.analytics2.UserAnalyticsTracker
import android.net.Uri
import androidx.annotation.StringRes
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.attachments.FileOpener
import app.attachments.MimeType
import browser.UriResolver
import com.brivotor.android.getbusy.R
import com.brivotor.app.obrotia.ui.create.ObroTiaNavigator
import app.alert.AlertDisplayer
import app.documents.model.DocumentsRepository
import app.logging3.logError
import events.EventChannelFactory
import app.coroutines.createDefaultFlow
import flowsupport.keepSubscribedIn
import app.data.ByteSizeFormatter
import identifiers.Identifier
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.stateIn
import app.logging3.d
import logs.connectionDetailLogger
import app.navigation.state.TokenStore
import app.projects.Project
import app.projects.ProjectRepository
import app.projects.documents.DocumentUploadErrorHandler
import app.projects.documents.ProjectAddDocumentProcessor
import projectdocuments.ProjectDocumentsProjectStateFlowProvider
import projectdocuments.ProjectDocumentsUploadStateFlowProvider
import projectdocuments.SearchResultsViewDataFlow
import app.projects.documents.UploadProgressFunction
import app.resources.ContextResourceProvider
import app.staticdata.DataItemPreparer
import app.tags.flow.TagHierarchy
import app.tags.flow.TagsRepository
import app.documents.titles.DocumentFileStore
import app.documents.titles.DocumentTitle
import app.connectiondetail.documents2.UploadState
import java.io.File
import java.util.UUID
import app.connectiondetail.documents2.DocumentCellViewData
import app.connectiondetail.DocumentCellAction
import identifiers.asString
import app.documents.model.DocumentUploadStatus
import app.projects.documents.ProjectDocumentsViewData
import app.views.ViewState
import kotlinx.coroutines.flow.map

class ProjectDocumentsViewModel(
    val documentRepository: ProjectRepository,
    val attachmentStore: DocumentsRepository,
    val tagHierarchy: TagsRepository,
    val projectProvider: DataItemPreparer,
    val documentImporter: ProjectAddDocumentProcessor,
    val obroTiaNavigator: ObroTiaNavigator,
    val bottomSheetNavigator: ActionSheetPresenter,
    val alertPresenter: AlertDisplayer,
    val fileStore: FileOpener,
    val analyticsReporter: UserAnalyticsTracker,
    val documentConverter: CardComment,
    val documentCache: ByteSizeFormatter,
    val screenResultBuffer: TokenStore,
    val uriResolver: UriResolver,
    val stringResolver: ContextResourceProvider
) : ViewModel(), DocumentFileStore {

    @JvmField
    val inputs = Inputs()

    /**
     * Entry points from the screen; the sheet handlers it creates reach the view model only
     * through outer.
     */
    inner class Inputs {
        /**
         * Offers what can be done with the document (detail, a new prompt about it, open it), in a
         * sheet whose tag carries the document's id.
         */
        fun onDocumentCellClicked(cell: DocumentCellViewData) {
            // This list fixes which actions the document sheet offers and in which order.
            val actions = listOf(DocumentCellAction.DETAIL, DocumentCellAction.NEW_PROMPT, DocumentCellAction.OPEN)
            bottomSheetNavigator.showActionSheet(
                "DocumentMenu-ActionBottomSheetFragment" + cell.id.asString(),
                actions.map { it.toMenuAction(stringResolver) },
                cell.title,
                DocumentMenuActionHandler(this),
            )
        }

        val outer: ProjectDocumentsViewModel
            get() = this@ProjectDocumentsViewModel

        suspend fun refresh() {
            // Suspends until a configuration has been set, then destructures its project id;
            // nothing is synced before that.
            val (projectId) = configurationFlow.filterNotNull().firstOrNull() ?: return
            try {
                val syncResult = documentRepository.syncProject(projectId)
                // Documents the sync reports only implicitly still need their details fetched:
                // implicit {A, B} and explicit {B} leave {A}, and an empty difference skips the
                // call.
                val implicitDocumentIds = syncResult.implicitDocuments - syncResult.explicitDocuments
                if (implicitDocumentIds.isNotEmpty()) {
                    attachmentStore.syncMultipleDocumentsDetails(implicitDocumentIds)
                }
                connectionDetailLogger.d { "Sync project and documents complete" }
            } catch (error: Throwable) {
                connectionDetailLogger.logError(error) { "Failed to sync project and documents" }
            }
        }
    }

    inner class LazyFlows {
        val viewModel: ProjectDocumentsViewModel get() = this@ProjectDocumentsViewModel

        /** The toolbar (title, create action); null until the project is there. */
        val toolbarState get() = contentFlow

        /** The upload in progress, if any. */
        val loadStateFlow get() = this@ProjectDocumentsViewModel.loadStateFlow

        /** The searched documents list, once there is one. */
        val viewState get() = searchResultsFlow.filterNotNull()

        /** The documents list as the screen shows it: loading, its cells, or why it failed. */
        val viewData: Flow<ProjectDocumentsViewData> by lazy {
            // Null (nothing computed yet) and Loading both become an empty, loading list with
            // search and filters hidden; an Error keeps only its message, with the same empty
            // cells.
            searchResultsFlow.map { state ->
                when (state) {
                    null, is ViewState.Loading -> ProjectDocumentsViewData(
                        isSearchVisible = false, isFiltersVisible = false, cells = emptyList(),
                        state = ProjectDocumentsListState(isLoading = true), emptyStateMessage = null,
                    )
                    is ViewState.Presenting -> state.viewData
                    is ViewState.Error -> ProjectDocumentsViewData(
                        isSearchVisible = false, isFiltersVisible = false, cells = emptyList(),
                        state = ProjectDocumentsListState(errorMessage = state.message), emptyStateMessage = null,
                    )
                }
            }
        }

        val contentFlow by lazy {
            // combine emits only after all three sources have produced a value, so this state
            // stays null until a configuration, project data and tags all exist.
            combine(
                configurationFlow.filterNotNull(),
                projectDataFlow.filterNotNull(),
                tagHierarchy.observeTags(),
                documentConverter::toContentViewData
            ).stateIn(viewModelScope, createDefaultFlow(), null)
        }

        /**
         * Built on first access. The query is debounced by 250 ms, so typing "ab" quickly triggers
         * one search 250 ms after the last keystroke, and even the initial empty query waits that
         * long; configuration and the documents list must also be non-null first.
         */
        val searchResultsFlow by lazy {
            val searchResults = combine(
                configurationFlow.filterNotNull(),
                documentsFlow.filterNotNull(),
                attachmentStore.getDocumentsFlow(),
                queryFlow.debounce(250L),
                documentConverter::toSearchResults
            )
            // Upstream failures go to SearchResultsErrorHandler instead of reaching
            // viewModelScope; stateIn starts the result at null, which viewData shows as loading.
            SearchResultsViewDataFlow(searchResults, this)
                .catch(SearchResultsErrorHandler(this))
                .stateIn(viewModelScope, createDefaultFlow(), null)
        }
    }

    data class Configuration(
        val projectId: Identifier<Project, UUID>,
        val tagHierarchy: TagHierarchy?
    )

    typealias Outputs = LazyFlows

    /** One-off events to the screen (open a document, create one from an upload). */
    val eventChannel get() = events

    fun string(@StringRes resId: Int): String = stringResolver.getString(resId)

    /** Syncs the project and its documents again (the retry button of the error state). */
    val retryFlow by lazy { RetryTrigger(viewModelScope) { inputs.refresh() } }

    /**
     * Starts null; refresh and both combined flows wait until a Configuration is set here.
     */
    val configurationFlow = MutableStateFlow<Configuration?>(null)
    /**
     * lazy takes the provider object as its initializer, so the flow is built when first read,
     * which init forces.
     */
    val projectDataFlow by lazy(
        ProjectDocumentsProjectStateFlowProvider(this)
    )
    val documentsFlow by lazy(
        ProjectDocumentsUploadStateFlowProvider(this)
    )
    /**
     * Search text fed into searchResultsFlow through the 250 ms debounce, starting empty.
     */
    val queryFlow = MutableStateFlow("")
    val loadStateFlow = MutableStateFlow<UploadState>(UploadState.Idle)
    val outputs = LazyFlows()

    val events = EventChannelFactory.create<ProjectDocumentsEvent>(this)

    /**
     * Holds only the latest upload's job; startUpload replaces it without cancelling the previous
     * one.
     */
    var uploadJob: Job? = null

    /**
     * Forces both lazy flows and hands them to keepSubscribedIn with viewModelScope; init must
     * stay after every property declaration, or the providers would run while later fields are
     * still unset.
     */
    init {
        projectDataFlow.keepSubscribedIn(viewModelScope)
        documentsFlow.keepSubscribedIn(viewModelScope)
    }

    /**
     * Both ids are resolved into title and message, with a fixed okay action.
     */
    fun buildErrorAlert(
        @StringRes messageResId: Int,
        @StringRes errorMessage: Int
    ): AlertViewData {
        return AlertViewData(
            title = stringResolver.getString(messageResId),
            message = stringResolver.getString(errorMessage),
            positiveActionText = stringResolver.getString(R.string.alert_action_okay)
        )
    }

    override val titleMode: DocumentTitle get() {
        // Names come from the latest version of each loaded document; before the list loads, the
        // title list is empty.
        val documentTitles = (documentsFlow.value ?: emptyList()).map { it.mostRecent.name }
        return DocumentTitle.Automatic(documentTitles)
    }

    override fun removeUri(fileUri: Uri) {
        // Starts an upload of the given URI through the importer.
        startUpload(documentImporter.uploadUri(fileUri))
    }

    override fun uploadUris(fileUris: List<Uri>) {
        // Only the first URI is uploaded; an empty list uploads nothing.
        fileUris.firstOrNull()?.let(::removeUri)
    }

    override fun saveFile(file: File, filename: String) {
        // Camera files given here are uploaded with the video MIME type; copyFile below uses the
        // image type.
        startUpload(
            documentImporter.uploadCameraFile(MimeType.VIDEO_TYPE, file, filename)
        )
    }

    override fun copyFile(file: File, filename: String) {
        startUpload(
            documentImporter.uploadCameraFile(MimeType.IMAGE_TYPE, file, filename)
        )
    }

    override fun fileFor(name: String): File {
        return documentImporter.repository.fileFor(name)
    }

    /**
     * Reports the click, then collects the upload in viewModelScope: repeated equal statuses are
     * dropped, each new status goes to UploadProgressFunction, and a failure goes to
     * DocumentUploadErrorHandler, which ends the collection.
     */
    fun startUpload(uploadFlow: Flow<DocumentUploadStatus>) {
        analyticsReporter.reportEvent(AnalyticsEvent("addAttachment_uploadDocument_click", emptyMap()))
        uploadJob = uploadFlow
            .distinctUntilChanged()
            .onEach(UploadProgressFunction(this))
            .catch(DocumentUploadErrorHandler(this))
            .launchIn(viewModelScope)
    }
}
