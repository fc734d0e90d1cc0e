/*
 * Drives a connection's documents screen: it keeps the selected configuration, streams the
 * document list, toolbar and upload progress, and handles taps, action sheets, downloads and
 * uploads. The screen must call Inputs.accept before anything else, because every stream waits for
 * connectionIdState to be non-null. That configuration feeds the document observation, whose lists
 * are cached in documents and pendingDocuments so that taps and titles can read them at once.
 * Helper classes given the view model read its collaborators through the internal getters, and
 * report list loading and failures through onDocumentsLoading and onDocumentsError into listState.
 * Uploads run as a single Job in viewModelScope, kept in downloadJob, and their progress goes into
 * uploadState.
 */
package com.brivotor.app.connectiondetail.ui.documents

import app.logging3.d
import app.alert.AlertDisplayer
import app.alert.AlertViewData
import alert.showAlert
import app.analytics2.AnalyticsEvent
import app.analytics2.UserAnalyticsTracker
import android.net.Uri
import androidx.annotation.StringRes
import androidx.fragment.app.IdLogging
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import attachments.AttachmentSource
import app.attachments.FileOpener
import browser.BrowserLauncher
import events.EventChannel
import channels.newEventChannel
import com.airbnb.epoxy.i0_2
import com.brivotor.android.getbusy.R
import com.brivotor.app.obrotia.ui.create.ObroTiaNavigator
import app.ui.actionsheet.ActionSheetItem
import app.ui.actionsheet.ActionSheetListener
import app.ui.actionsheet.ActionSheetViewData
import app.connectiondetail.ConnectionDetailVisibilityMode
import app.connectiondetail.DocumentCellAction
import app.connections.model.Connection
import app.connections.model.ConnectionsRepository
import app.documents.model.Document
import app.documents.model.DocumentsRepository
import app.coroutines.collectIn
import app.data.ShortFileSizeFormatter
import identifiers.Identifier
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.Job
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import app.logging3.LogLevel
import app.logging3.error
import connection.ConnectionDetailLogs
import app.navigation.state.TokenStore
import app.dto.isConnectivityError
import app.prompt2.ObroTiaConfiguration
import app.prompt2.ObroTiaDocuments
import prompttypes.PromptType
import app.realtime.ChannelEventFlows
import app.resources2.ResourceProvider
import app.nav.ViewSection
import app.coroutines.createDefaultFlow
import app.clicks.StateFlowBridgeKt.stateFlowOf
import app.connectiondetail.sync.ConnectionDetailRepository
import app.connectiondetail.sync.ConnectionDetailSynchronizer
import app.connectiondetail.sync.UploadRepository
import app.tags.flow.TagHierarchy
import app.tags.flow.TagsRepository
import app.documents.titles.DocumentFileStore
import app.documents.titles.DocumentTitle
import app.connectiondetail.documents2.UploadState
import app.user.CurrentUserRepository
import java.io.File
import java.util.UUID
import app.connectiondetail.documents.ConnectionDocumentsViewData
import app.connectiondetail.documents.DocumentUploadErrorHandler
import app.connectiondetail.documents.ToolbarStateProvider
import app.connectiondetail.documents.ToolbarViewData
import app.connectiondetail.documents.UploadProgressReference
import app.connectiondetail.documents.ViewStateCombiner
import app.connectiondetail.documents.ViewStateFlow
import app.connectiondetail.documents.CreateConnectionStateProvider
import app.connectiondetail.documents2.DocumentCellViewData
import app.documents.model.DocumentUploadResult
import app.views.ViewState
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.first
import app.network.performSync

/**
 * Besides serving the screen, it acts as the DocumentFileStore that the attachment flow calls to
 * store files and start uploads.
 */
@OptIn(ExperimentalCoroutinesApi::class)
class ConnectionDocumentsViewModel(
    val fileStore: ConnectionsRepository,
    private val fileUriPickerRepo: ConnectionDetailRepository,
    private val fileUploaderSync: ConnectionDetailSynchronizer,
    private val documentDownloaderRepo: DocumentsRepository,
    val currentUserRepository: CurrentUserRepository,
    private val connectionRepositoryTags: TagsRepository,
    private val fileAttachmentUseCaseRepo: UploadRepository,
    private val navigatorFlows: ChannelEventFlows,
    private val promptCreator: ObroTiaNavigator,
    private val bottomSheetPresenterListener: ActionSheetListener,
    val alertPresenter: AlertDisplayer,
    private val fileDownloadCache: FileOpener,
    private val analyticsReporter: UserAnalyticsTracker,
    private val documentCellMapperRef: DocumentCellMapper,
    private val documentUploaderRef: ShortFileSizeFormatter,
    val screenResultBuffer: TokenStore,
    val stringProvider: BrowserLauncher,
    val stringResolver: ResourceProvider,
) : ViewModel(), DocumentFileStore {

    /**
     * Screen actions come in through inputs, and streams to render go out through outputs.
     */
    val inputs = Inputs()
    @JvmField
    val outputs = Outputs()

    /**
     * Holds the most recent upload's Job, not a download's, so cancelCurrentTask can stop it.
     */
    @JvmField
    var downloadJob: Job? = null
    /**
     * Filled by documentMenuState's onEach and stays null until the first list arrives.
     */
    var documents: List<Document>? = null
    /**
     * Set only while promptTypeState is collected, which happens only through
     * Outputs.downloadFlow.
     */
    var pendingDocuments: List<Document>? = null

    // region Inputs

    inner class Inputs {

        /** Sets the connection (and team mode, tag level) whose documents are shown. */
        fun accept(configuration: Configuration) {
            // A new value here restarts every flatMapLatest stream below for the new connection or
            // mode.
            connectionIdState.value = configuration
        }

        /** Narrows the list to the documents matching [text]; an empty text shows them all. */
        fun updateSearchText(text: String) {
            // The search text is kept in errorState.
            errorState.value = text
        }

        /** Offers what can be done with the tapped document: its detail, a new prompt about it, or opening it. */
        fun onDocumentClicked(cell: DocumentCellViewData) {
            DocumentCellClickHandler(this)(cell)
        }

        /** Syncs the connection's documents (and its prompts as they are created or updated). */
        suspend fun refresh() {
            // Suspends until a configuration has been accepted, then syncs that connection only.
            val configuration = connectionIdState.filterNotNull().first()
            // The prompt listeners run until the screen stops collecting; the documents sync runs once beside them.
            coroutineScope {
                launch {
                    merge(navigatorFlows.observe("PromptCreated"), navigatorFlows.observe("PromptUpdated")).collect {
                        // Each created or updated prompt event triggers a full prompt sync for the
                        // connection.
                        performSync("connection prompts") { fileUploaderSync.syncPromptsForConnection(configuration.connectionId) }
                    }
                }
                launch {
                    performSync("documents") { fileUploaderSync.syncDocumentsForConnection(configuration.connectionId) }
                }
            }
        }

        /** Stops the upload in progress. */
        fun cancelCurrentTask() {
            downloadJob?.cancel()
            // Resets progress right away rather than waiting for the cancelled flow to report.
            uploadState.value = UploadState.Idle
        }

        /**
         * Gives helpers such as DocumentCellClickHandler, which receive this Inputs, a way back to
         * the view model.
         */
        val viewModel: ConnectionDocumentsViewModel get() = this@ConnectionDocumentsViewModel

        // Sheet tags carry the document id after a fixed prefix
        fun onDocumentMenuActionClicked(viewData: ActionSheetViewData, item: ActionSheetItem) {
            val sheetId = viewData.sheetId
            // Other sheets share the same listener, so only tags with this prefix are handled. For
            // example, the prefix followed by "123e4567-e89b-12d3-a456-426614174000" yields that
            // document id.
            if (sheetId.startsWith("DocumentMenu-ActionBottomSheetFragment")) {
                // valueOf throws if the item id is not a DocumentCellAction name, and
                // UUID.fromString below throws if the rest of the tag is not a UUID.
                val action = DocumentCellAction.valueOf(item.itemId)
                val documentId = Identifier<Document, UUID>(
                    UUID.fromString(sheetId.removePrefix("DocumentMenu-ActionBottomSheetFragment"))
                )
                when (action) {
                    DocumentCellAction.DETAIL ->
                        eventChannel.send(ConnectionDocumentsEvent.LaunchDocumentDetail(documentId))
                    DocumentCellAction.NEW_PROMPT -> {
                        // The item ids "Task" and "Chat" are what PromptType.fromId receives in
                        // onDocumentPromptTypeSheetItemClicked.
                        val items = listOf(
                            ActionSheetItem(
                                "Task",
                                stringResolver.getString(R.string.prompt_type_task),
                                R.drawable.ic_prompt_type_task,
                            ),
                            ActionSheetItem(
                                "Chat",
                                stringResolver.getString(R.string.prompt_type_note, *emptyArray<Any>()),
                                R.drawable.ic_prompt_type_note,
                            ),
                        )
                        // The chosen prompt type comes back to
                        // onDocumentPromptTypeSheetItemClicked, which reads the document id back
                        // out of this sheet tag.
                        bottomSheetPresenterListener.showActionSheet(
                            "CreatePromptMenu-ActionBottomSheetFragment" + i0_2.c(documentId),
                            items,
                            null,
                            ::onDocumentPromptTypeSheetItemClicked,
                        )
                    }
                    DocumentCellAction.OPEN -> onDocumentOpenClicked(documentId)
                    // The read-and-sign action does nothing from this menu.
                    DocumentCellAction.READ_SIGN -> Unit
                }
            }
        }

        fun onDocumentPromptTypeSheetItemClicked(viewData: ActionSheetViewData, item: ActionSheetItem) {
            val sheetId = viewData.sheetId
            if (sheetId.startsWith("CreatePromptMenu-ActionBottomSheetFragment")) {
                val documentId = Identifier<Document, UUID>(
                    UUID.fromString(sheetId.removePrefix("CreatePromptMenu-ActionBottomSheetFragment"))
                )
                val promptType = PromptType.fromId(item.itemId)
                // Opens prompt creation on the connection documents tab, already linked to the
                // tapped document and the current connection.
                promptCreator.openObroTia(
                    ObroTiaConfiguration(
                        initialTab = ViewSection.CONNECTION_DOCUMENTS,
                        initialPrompt = promptType,
                        documents = ObroTiaDocuments(
                            documents = listOf(documentId),
                        ),
                        connectionIds = listOfNotNull(connectionIdState.value?.connectionId),
                    )
                )
            }
        }

        fun onErrorRetryButtonClicked() {
            viewModelScope.launch {
                // coroutineScope waits for both refreshes, which run concurrently. If one fails,
                // the other is cancelled and the failure is shown as an error.
                try {
                    coroutineScope {
                        launch { fileUriPickerRepo.refresh() }
                        launch { fileUploaderSync.refresh() }
                    }
                } catch (error: Throwable) {
                    // Cancellation must propagate so that clearing viewModelScope stops the
                    // coroutine without showing an error.
                    if (error is CancellationException) throw error
                    onDocumentsError(error)
                }
            }
        }

        private fun onDocumentOpenClicked(documentId: Identifier<Document, UUID>) {
            analyticsReporter.track(AnalyticsEvent("downloadDoc_click", emptyMap()))
            // Both lists are searched, so documents that are still pending can also be opened.
            val document = (documents.orEmpty() + pendingDocuments.orEmpty())
                .find { it.metadata.id == documentId }
            if (document == null) {
                val logger = ConnectionDetailLogs.connectionDetailLogger
                // The message is only built when ERROR logging is enabled. A missing document is
                // logged and nothing is shown to the user.
                if (logger.isLoggable(LogLevel.ERROR)) {
                    IdLogging.log("Document clicked, but it could be found for ", documentId, logger, LogLevel.ERROR, null)
                }
            } else {
                viewModelScope.launch {
                    try {
                        // Waits for the download to finish, then hands the local file to the
                        // opener. A failure at either step goes to onDocumentDownloadFailed.
                        val file = documentDownloaderRepo.downloadAsync(document).await()
                        fileDownloadCache.open(file)
                    } catch (error: Throwable) {
                        onDocumentDownloadFailed(error)
                    }
                }
            }
        }

        private fun onDocumentDownloadFailed(error: Throwable) {
            ConnectionDetailLogs.connectionDetailLogger.error(error, DownloadErrorMessage)
            // Connectivity failures get their own alert text, and every other error gets the
            // general one.
            if (error.isConnectivityError()) {
                alertPresenter.showAlert(
                    createAlert(
                        R.string.document_cell_download_error_connectivity_failed_title,
                        R.string.document_cell_download_error_connectivity_failed_message,
                    )
                )
            } else {
                alertPresenter.showAlert(
                    createAlert(
                        R.string.document_cell_download_error_general_title,
                        R.string.document_cell_download_error_general_message,
                    )
                )
            }
        }
    }

    // endregion

    // region Outputs

    inner class Outputs {

        /** The documents list as the screen shows it: loading, its cells, or why it failed. */
        val viewState: Flow<ViewState<ConnectionDocumentsViewData>> by lazy {
            // Merges the per-configuration content with the loading and error states from
            // listState, so whichever is set last is shown. The pair holds the configuration,
            // which is a data class, so distinctUntilChanged skips equal configurations and
            // flatMapLatest cancels the previous connection's stream. The initial value is
            // Loading, and lazy gives every reader one shared StateFlow.
            merge(
                connectionIdState.filterNotNull()
                    .map { configuration -> configuration to configuration.teamMode }
                    .distinctUntilChanged()
                    .flatMapLatest { configurationAndMode ->
                        ViewStateFlow(flow { ViewStateCombiner(this@ConnectionDocumentsViewModel)(this, configurationAndMode) }, this)
                    },
                listState.filterNotNull(),
            ).stateIn(viewModelScope, createDefaultFlow(), ViewState.Loading())
        }

        /** The toolbar: the connection's name, and whether documents can be added. */
        val toolbarState: Flow<ToolbarViewData?> by lazy { ToolbarStateProvider(this@ConnectionDocumentsViewModel)() }

        /**
         * Lets helper classes that receive Outputs reach the view model.
         */
        @JvmField
        val owner: ConnectionDocumentsViewModel = this@ConnectionDocumentsViewModel
        val documentsFlow by lazy {
            // combine emits only after all three sources have emitted, so this holds null until
            // the configuration, the first document list and the tag hierarchy are all known.
            combine(
                connectionIdState.filterNotNull(),
                documentMenuState.filterNotNull(),
                connectionRepositoryTags.observeTagHierarchy(),
                documentCellMapperRef::map,
            ).stateIn(viewModelScope, createDefaultFlow(), null)
        }

        val downloadFlow by lazy {
            // The pending-documents value is ignored, but each change of it re-subscribes to
            // observeDetails. Mapping uses documentsFlow's current snapshot, which may still be
            // null. On any error the flow emits null and then ends.
            stateFlowOf(
                null,
                combine(connectionIdState.filterNotNull(), promptTypeState, ::Pair)
                    .flatMapLatest { (configuration, _) ->
                        fileUriPickerRepo.observeDetails(configuration.connectionId)
                    }
                    .map { details -> documentCellMapperRef.mapDetails(details, documentsFlow.value) }
                    .catch { emit(null) },
                viewModelScope,
                createDefaultFlow(),
            )
        }
    }

    // endregion

    val connectionIdState = MutableStateFlow<Configuration?>(null)
    /**
     * The onEach caches each list for synchronous lookups. The initial null lets filterNotNull in
     * documentsFlow wait for real data.
     */
    private val documentMenuState by lazy {
        connectionIdState.filterNotNull()
            .flatMapLatest { documentDownloaderRepo.observeDocuments(it.connectionId) }
            .onEach { documents = it }
            .stateIn(viewModelScope, createDefaultFlow(), null)
    }
    /**
     * A cold flow: every collector starts its own observation, and each one updates
     * pendingDocuments.
     */
    private val promptTypeState by lazy {
        connectionIdState.filterNotNull()
            .flatMapLatest { fileUploaderSync.observePendingDocuments(it.connectionId) }
            .onEach { pendingDocuments = it }
    }
    val errorState = MutableStateFlow("")
    /**
     * Private and mutable, and exposed unchanged as uiState. Writes here are the ones the screen
     * sees.
     */
    private val uploadState = MutableStateFlow<UploadState>(UploadState.Idle)

    /** The upload in progress, if any (the screen shows its progress). */
    @JvmField
    val uiState: MutableStateFlow<UploadState> = uploadState

    /** Loading and failure of the documents list (its content comes through [Outputs.viewState]). */
    private val listState = MutableStateFlow<ViewState<ConnectionDocumentsViewData>?>(null)

    /** The connection shown, once it is loaded. */
    internal val connectionState: StateFlow<Connection?> by lazy(CreateConnectionStateProvider(this))

    /**
     * These getters expose constructor collaborators to helper classes built with this view model,
     * such as ViewStateCombiner and CreateConnectionStateProvider.
     */
    internal val fileUriPicker: ConnectionDetailRepository get() = fileUriPickerRepo
    internal val synchronizer: ConnectionDetailSynchronizer get() = fileUploaderSync
    internal val navigator: ChannelEventFlows get() = navigatorFlows
    internal val documentDownloader: DocumentsRepository get() = documentDownloaderRepo
    internal val documentCellMapper: ConnectionDocumentsDependencies get() = documentCellMapperRef
    val documentUploader: ShortFileSizeFormatter get() = documentUploaderRef
    internal val bottomSheetPresenter: ActionSheetListener get() = bottomSheetPresenterListener
    internal val resourceProvider: ResourceProvider get() = stringResolver

    /** The documents list is loading. */
    internal fun onDocumentsLoading() {
        // Writes to listState reach viewState through the merge, so they can replace content the
        // per-configuration stream shows.
        listState.value = ViewState.Loading()
    }

    /** The documents list failed to load: logged, and shown as an error. */
    internal fun onDocumentsError(error: Throwable) {
        ConnectionDetailLogs.connectionDetailLogger.error(error) { "Failed to observe documents for connection" }
        // The user sees a fixed localized message, and the exception itself is only logged.
        listState.value = ViewState.Error(stringResolver.getString(R.string.connection_detail_error_message_connection_load_issues))
    }

    /** Uploads a document and follows its progress (a dialog), then opens its creation screen. */
    @JvmName("launchDocumentUpload")
    private fun launchUpload(upload: Flow<DocumentUploadResult>) {
        // Two launchUpload overloads take flows of different element types. Because of type
        // erasure they would clash on the JVM, so this one gets a separate JVM name, and overload
        // resolution by element type picks one at each call.
        analyticsReporter.track(AnalyticsEvent("addAttachment_uploadDocument_click", emptyMap()))
        // The previous job is replaced, not cancelled. Results pass through
        // UploadProgressReference, and any failure stops the flow and goes to
        // DocumentUploadErrorHandler.
        downloadJob = upload.distinctUntilChanged()
            .onEach(UploadProgressReference(this))
            .catch { error -> DocumentUploadErrorHandler(this@ConnectionDocumentsViewModel, error)() }
            .launchIn(viewModelScope)
    }

    /**
     * Carries one-off navigation events such as LaunchDocumentDetail to the screen.
     */
    val eventChannel: EventChannel<ConnectionDocumentsEvent> = newEventChannel()

    init {
        // Starts collecting the document list in viewModelScope for the view model's lifetime, so
        // documents is filled before the screen reads any output.
        documentMenuState.collectIn(viewModelScope)
    }

    // region Names the view model's streams read its collaborators by

    /** The connection's documents, those shared with the team in team mode. */
    private fun DocumentsRepository.observeDocuments(connectionId: Identifier<Connection, UUID>): Flow<List<Document>> =
        fileUriPickerRepo.observeDetails(connectionId, connectionIdState.value?.teamMode)

    /** The connection's documents whose latest version is being downloaded now. */
    private fun ConnectionDetailSynchronizer.observePendingDocuments(connectionId: Identifier<Connection, UUID>): Flow<List<Document>> =
        combine(
            fileUriPickerRepo.observeDetails(connectionId, connectionIdState.value?.teamMode),
            documentDownloaderRepo.observeOngoingDownloadIds(),
        ) { documents, downloading -> documents.filter { it.ownerId in downloading } }

    /** Syncs the documents of the connection shown. */
    private suspend fun ConnectionDetailRepository.refresh() {
        // Does nothing when no configuration has been accepted yet.
        connectionIdState.value?.let { fileUploaderSync.syncDocumentsForConnection(it.connectionId) }
    }

    /** Syncs the prompts of the connection shown. */
    private suspend fun ConnectionDetailSynchronizer.refresh() {
        // Uses this synchronizer for the prompt sync, and is a no-op without a configuration.
        connectionIdState.value?.let { syncPromptsForConnection(it.connectionId) }
    }

    // endregion

    // region Helpers

    override fun saveFile(storeKey: File, filename: String) {
        // Saved and copied files take the same upload path, differing only in the AttachmentSource
        // passed.
        launchUpload(fileAttachmentUseCaseRepo.upload(AttachmentSource.SAVED_FILE, storeKey, filename))
    }

    /**
     * Delegates to the upload repository's file store, so stored files and uploads share one
     * location.
     */
    override fun fileFor(filename: String): File =
        fileAttachmentUseCaseRepo.files.fileFor(filename)

    override fun removeUri(fileUri: Uri) {
        // Uploads the content behind the uri.
        launchUpload(fileAttachmentUseCaseRepo.uploadFrom(fileUri))
    }

    override fun copyFile(storeKey: File, filename: String) {
        launchUpload(fileAttachmentUseCaseRepo.upload(AttachmentSource.COPIED_FILE, storeKey, filename))
    }

    override val titleMode: DocumentTitle get() {
        // Built from the cached fields, so before the first lists arrive it receives an empty
        // title list.
        return DocumentTitle.Automatic(
            (documents.orEmpty() + pendingDocuments.orEmpty()).map { it.metadata.title }
        )
    }

    override fun uploadUris(fileUris: List<Uri>) {
        // Only the first uri is uploaded, and an empty list starts no upload.
        fileUris.firstOrNull()?.let(::removeUri)
    }

    fun createAlert(
        titleRes: Int,
        @StringRes messageRes: Int
    ): AlertViewData {
        // The second argument is null, so the alert offers only the okay action.
        return AlertViewData(
            stringResolver.getString(titleRes, *emptyArray<Any>()),
            stringResolver.getString(messageRes),
            null,
            stringResolver.getString(R.string.alert_action_okay),
        )
    }

    private fun launchUpload(upload: Flow<UploadState>) {
        analyticsReporter.track(AnalyticsEvent("addAttachment_uploadDocument_click", emptyMap()))
        // A failure only resets progress to Idle, with no alert, unlike the DocumentUploadResult
        // overload.
        downloadJob = upload.distinctUntilChanged()
            .onEach { uploadState.value = it }
            .catch { uploadState.value = UploadState.Idle }
            .launchIn(viewModelScope)
    }

    // endregion

    // region Models

    /** The team mode the list is presented in. */
    data class PresentingState(val mode: ConnectionDetailVisibilityMode)

    /**
     * Equality across all three fields decides whether the view-state stream restarts, so a
     * changed tagHierarchy alone restarts it too.
     */
    data class Configuration(
        val connectionId: Identifier<Connection, UUID>,
        val teamMode: ConnectionDetailVisibilityMode,
        val tagHierarchy: TagHierarchy?,
    )

    // endregion
}

/**
 * An object of function type, so it can be passed where the logger expects a message supplier.
 */
private object DownloadErrorMessage : () -> String {
    override fun invoke() = "Failed to download document"
}
