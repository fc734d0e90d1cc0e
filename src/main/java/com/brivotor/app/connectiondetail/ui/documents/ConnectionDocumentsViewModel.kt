package com.brivotor.app.connectiondetail.ui.documents

import app.logging3.d
import actionsheets.showActionSheet
import app.alert.AlertDisplayer
import app.alert.AlertViewData
import alert.showAlert
import app.analytics2.AnalyticsEvent
import app.analytics2.UserAnalyticsTracker
import android.net.Uri
import androidx.annotation.StringRes
import androidx.fragment.app.b1_2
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
import app.connectiondetail.documents.DocumentMenuAction as DocumentCellAction
import app.connections.model.Connection
import app.connections.model.ConnectionsRepository
import app.documents.model.Document
import app.documents.model.DocumentsRepository
import app.coroutines.collectIn
import app.data.ShortFileSizeFormatter
import identifiers.Identifier
import app.theme.c0_2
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
import app.connectiondetail.documents.UploadProgressReference
import app.connectiondetail.documents2.DocumentCellViewData
import app.documents.model.DocumentUploadResult
import app.network.performSync
import app.views.ViewState
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.collectLatest

@OptIn(ExperimentalCoroutinesApi::class)
class ConnectionDocumentsViewModel(
    private val fileStore: ConnectionsRepository,
    private val fileUriPickerRepo: ConnectionDetailRepository,
    private val fileUploaderSync: ConnectionDetailSynchronizer,
    private val documentDownloaderRepo: DocumentsRepository,
    private val currentUserRepository: CurrentUserRepository,
    private val connectionRepositoryTags: TagsRepository,
    private val fileAttachmentUseCaseRepo: UploadRepository,
    private val navigatorFlows: ChannelEventFlows,
    private val promptCreator: ObroTiaNavigator,
    private val bottomSheetPresenterListener: ActionSheetListener,
    private val alertPresenter: AlertDisplayer,
    private val fileDownloadCache: FileOpener,
    private val analyticsReporter: UserAnalyticsTracker,
    private val documentCellMapperRef: DocumentCellMapper,
    val documentUploaderRef: ShortFileSizeFormatter,
    val screenResultBuffer: TokenStore,
    private val stringProvider: BrowserLauncher,
    val stringResolver: ResourceProvider,
) : ViewModel(), DocumentFileStore {

    val inputs = Inputs()
    val outputs = Outputs()

    var downloadJob: Job? = null
    var documents: List<Document>? = null
    var pendingDocuments: List<Document>? = null

    // region Inputs

    inner class Inputs {

        // Sheet tags carry the document id after a fixed prefix
        fun onDocumentMenuActionClicked(viewData: ActionSheetViewData, item: ActionSheetItem) {
            val sheetId = viewData.sheetId
            // Sheet ids are the fixed prefix followed by the document UUID. UUID.fromString throws
            // if the suffix is not a valid UUID, and DocumentCellAction.valueOf throws if the item
            // id is not an exact enum name.
            if (sheetId.startsWith("DocumentMenu-ActionBottomSheetFragment")) {
                val action = DocumentCellAction.valueOf(item.itemId)
                val documentId = Identifier<Document, UUID>(
                    UUID.fromString(sheetId.removePrefix("DocumentMenu-ActionBottomSheetFragment"))
                )
                when (action) {
                    DocumentCellAction.Rename ->
                        eventChannel.send(ConnectionDocumentsEvent.RenameDocument(documentId))
                    DocumentCellAction.Convert -> {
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
                        bottomSheetPresenterListener.showActionSheet(
                            "CreatePromptMenu-ActionBottomSheetFragment" + i0_2.c(documentId),
                            items,
                            null,
                            ::onDocumentPromptTypeSheetItemClicked,
                        )
                    }
                    DocumentCellAction.Download -> onDocumentOpenClicked(documentId)
                    DocumentCellAction.Share -> Unit
                }
            }
        }

        /**
         * The item ids "Task" and "Chat" set in the Convert branch are what PromptType.fromId
         * receives.
         */
        fun onDocumentPromptTypeSheetItemClicked(viewData: ActionSheetViewData, item: ActionSheetItem) {
            val sheetId = viewData.sheetId
            if (sheetId.startsWith("CreatePromptMenu-ActionBottomSheetFragment")) {
                val documentId = Identifier<Document, UUID>(
                    UUID.fromString(sheetId.removePrefix("CreatePromptMenu-ActionBottomSheetFragment"))
                )
                val promptType = PromptType.fromId(item.itemId)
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

        /** The screen's connection, team mode and tag filter. */
        fun accept(configuration: Configuration) {
            connectionIdState.value = configuration
        }

        fun updateSearchText(text: String) {
            searchText.value = text
        }

        fun onDocumentClicked(cell: DocumentCellViewData) {
            eventChannel.send(ConnectionDocumentsEvent.LaunchDocumentDetail(cell.id))
        }

        fun onErrorRetryButtonClicked() {
            viewModelScope.launch {
                // coroutineScope waits for both refreshes, which run concurrently. If one fails,
                // the other is cancelled and the failure propagates out of this launch.
                coroutineScope {
                    launch { connectionIdState.value?.let { fileUploaderSync.syncDocumentsForConnection(it.connectionId) } }
                    launch { connectionIdState.value?.let { fileUploaderSync.syncPromptsForConnection(it.connectionId) } }
                }
            }
        }

        private fun onDocumentOpenClicked(documentId: Identifier<Document, UUID>) {
            analyticsReporter.track(AnalyticsEvent("downloadDoc_click", emptyMap()))
            // Both lists are cached by the onEach side effects of the flows. documents is filled
            // as soon as init collects, but pendingDocuments stays null until downloadFlow is
            // collected. A pending document is found only once that happens.
            val document = (documents.orEmpty() + pendingDocuments.orEmpty())
                .find { it.metadata.id == documentId }
            // If the document is not found, this path only logs. There is no alert and no
            // download.
            if (document == null) {
                val logger = ConnectionDetailLogs.connectionDetailLogger
                if (logger.isLoggable(LogLevel.ERROR)) {
                    b1_2.d("Document clicked, but it could be found for ", documentId, logger, LogLevel.ERROR, null)
                }
            } else {
                viewModelScope.launch {
                    try {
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
            // Connectivity failures get their own wording. Every other error falls back to the
            // general message.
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
        /**
         * The connection's documents (the team's in team mode) as the list shows them, searched by
         * the search text, with the downloading ones marked: loading until read, an error state if
         * reading fails.
         */
        val viewState: StateFlow<ViewState<ConnectionDocumentsViewData>> by lazy {
            connectionIdState.filterNotNull()
                .flatMapLatest { configuration ->
                    combine(
                        documentMenuState.filterNotNull(),
                        documentDownloaderRepo.observeOngoingDownloadIds(),
                        searchText,
                    ) { documents, downloads, text ->
                        documentCellMapperRef.viewData(configuration, documents, downloads.mapTo(HashSet()) { it.value }, text.trim())
                    }
                }
                .map<ConnectionDocumentsViewData, ViewState<ConnectionDocumentsViewData>> { ViewState.Presenting(it) }
                .catch { error ->
                    ConnectionDetailLogs.connectionDetailLogger.error(error) { "Failed to observe documents for connection" }
                    emit(ViewState.Error(stringResolver.getString(R.string.connection_detail_error_message_connection_load_issues)))
                }
                .stateIn(viewModelScope, createDefaultFlow(), ViewState.Loading())
        }

        val events get() = eventChannel.flow

        /**
         * This emits nothing beyond its initial null until a configuration is set, the document
         * list is non-null and the tag hierarchy has emitted. After that, any one of them changing
         * maps the cells again.
         */
        val documentsFlow by i0_2.g {
            combine(
                connectionIdState.filterNotNull(),
                documentMenuState.filterNotNull(),
                connectionRepositoryTags.observeTagHierarchy(),
                documentCellMapperRef::map,
            ).stateIn(viewModelScope, createDefaultFlow(), null)
        }

        /**
         * The flow starts at null. Details are re-observed whenever the configuration or the
         * pending documents change, and flatMapLatest drops the previous observation.
         */
        val downloadFlow by i0_2.g {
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
     * This is lazy so the connection id flow exists before it is first read. It is stateIn, so all
     * collectors share one documents subscription.
     */
    private val documentMenuState by lazy {
        connectionIdState.filterNotNull()
            .flatMapLatest { fileUriPickerRepo.observe(it.connectionId, it.teamMode) }
            .onEach { documents = it }
            .stateIn(viewModelScope, createDefaultFlow(), null)
    }
    /**
     * This is not shared. Each collector starts its own pending-documents observation.
     */
    private val promptTypeState by lazy {
        connectionIdState.filterNotNull()
            .flatMapLatest { fileUploaderSync.observePendingDocuments(it.connectionId) }
            .onEach { pendingDocuments = it }
    }
    private val errorState = MutableStateFlow("")
    val uploadState = MutableStateFlow<UploadState>(UploadState.Idle)

    val eventChannel: EventChannel<ConnectionDocumentsEvent> = newEventChannel()
    private val searchText = MutableStateFlow("")

    init {
        // The connection's documents are synced when the screen gets its configuration.
        viewModelScope.launch {
            connectionIdState.filterNotNull().collectLatest {
                performSync("documents") { fileUploaderSync.syncDocumentsForConnection(it.connectionId) }
            }
        }
        // Collecting here keeps documents current for opening files and for titles, even while no
        // UI observes documentsFlow.
        documentMenuState.collectIn(viewModelScope)
    }

    // region Helpers

    override fun saveFile(storeKey: File, filename: String) {
        launchUpload(fileAttachmentUseCaseRepo.upload(AttachmentSource.SAVED_FILE, storeKey, filename))
    }

    override fun fileFor(filename: String): File =
        fileAttachmentUseCaseRepo.files.fileFor(filename)

    override fun removeUri(fileUri: Uri) {
        launchUpload(fileAttachmentUseCaseRepo.uploadFrom(fileUri))
    }

    override fun copyFile(storeKey: File, filename: String) {
        launchUpload(fileAttachmentUseCaseRepo.upload(AttachmentSource.COPIED_FILE, storeKey, filename))
    }

    override val titleMode: DocumentTitle get() {
        // Titles of both synced and pending documents are passed on so an automatic title can take
        // them all into account.
        return DocumentTitle.Automatic(
            (documents.orEmpty() + pendingDocuments.orEmpty()).map { it.metadata.title }
        )
    }

    override fun uploadUris(fileUris: List<Uri>) {
        // Only the first URI is uploaded. An empty list does nothing.
        fileUris.firstOrNull()?.let(::removeUri)
    }

    fun createAlert(
        titleRes: Int,
        @StringRes messageRes: Int
    ): AlertViewData {
        // The title and message strings are resolved through the same resource provider, and the
        // single action uses the standard OK label.
        return AlertViewData(
            stringResolver.getString(titleRes, *emptyArray<Any>()),
            stringResolver.getString(messageRes),
            null,
            stringResolver.getString(R.string.alert_action_okay),
        )
    }

    private fun launchUpload(upload: Flow<DocumentUploadResult>) {
        // The click is tracked before the upload flow starts, so it counts even if the upload
        // fails at once.
        analyticsReporter.track(AnalyticsEvent("addAttachment_uploadDocument_click", emptyMap()))
        // Each call overwrites the stored job reference with the newest upload.
        downloadJob = c0_2.u(upload)
            .onEach(UploadProgressReference(this))
            .catch { uploadState.value = UploadState.Idle }
            .launchIn(viewModelScope)
    }

    // endregion

    // region Models

    /** The configuration under the name the stream pieces use. */
    typealias Configuration2 = Configuration

    data class Configuration(
        val connectionId: Identifier<Connection, UUID>,
        val teamMode: ConnectionDetailVisibilityMode,
        val tagHierarchy: TagHierarchy?,
    )

    // endregion
}

/**
 * The message is built only when the logger actually invokes it.
 */
private object DownloadErrorMessage : () -> String {
    override fun invoke() = "Failed to download document"
}
