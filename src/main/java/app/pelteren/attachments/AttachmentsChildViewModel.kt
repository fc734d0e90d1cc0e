/*
 * Backs an attachments tab for one prompt. It reads the prompt from a state flow supplied through
 * Factories and combines it with the repository's ongoing-download ids into attachment view data.
 * It also starts upload jobs for picked URIs or captured files: uploadUris, copyFile and saveFile
 * each turn their input into continuations through addAttachmentProcessor, then launch
 * PerformAttachmentsUploadJob in the factory scope, keeping the job so cancelUpload can stop it.
 * Inputs takes UI events (document taps, action-sheet picks, add-attachment taps) and routes them
 * to analytics, downloads, navigation or the action channel. Scope, prompt flow and action channel
 * are fetched from the Factories lambdas on every access.
 */
package app.pelteren.attachments

import app.formfields.TopActivityHolder
import app.alert.AlertDisplayer
import app.alert.AlertViewData
import app.analytics2.AnalyticsEvent
import app.analytics2.UserAnalyticsTracker
import android.net.Uri
import androidx.annotation.StringRes
import app.resources2.ResourceProvider
import app.pelteren.actions.PromptAttachmentsRepository
import app.pelteren.actions.PelteRenAddAttachmentProcessor
import com.airbnb.epoxy.i0_2
import com.brivotor.android.getbusy.R
import com.brivotor.app.obrotia.ui.create.ObroTiaNavigator
import com.brivotor.app.pelteren.ui.PelteRenAction
import app.ui.actionsheet.ActionSheetItem
import app.ui.actionsheet.ActionSheetListener
import app.ui.actionsheet.ActionSheetViewData
import app.prompt2.ObroTiaConfiguration
import app.prompt2.ObroTiaDocuments
import app.connectiondetail.DocumentCellAction
import app.documents.titles.DocumentFileStore
import app.documents.model.Document
import app.documents.model.DocumentsRepository
import events.EventChannel
import app.attachments.FileOpener
import app.attachments.MimeType
import app.coroutines.createDefaultFlow as defaultStartedState
import app.data.ByteSizeFormatter
import identifiers.Identifier
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.transformLatest
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import app.linkpreview.CommentLinkProcessor
import app.linkpreview.LinkPreviewRepository
import app.util.logConnectivityError
import app.logging3.logError
import app.nav.ViewSection
import app.dto.isConnectivityError as isConnectionFailure
import app.prompts.model.toQueryParams
import prompts.keys.PelteRenKeys.pelteRenKey
import app.activity.Attachment
import app.activity.ItemType
import app.activity.PromptWithDetail
import app.pelteren.flow.ActionCallback
import app.documents.titles.DocumentTitle
import app.connectiondetail.documents2.UploadState
import java.io.File
import java.util.UUID

/**
 * Acts as both the DocumentFileStore and the ActionCallback for the tab, so file pickers and
 * cameras hand their results straight to the upload methods below.
 */
class AttachmentsChildViewModel(
    private val repository: DocumentsRepository,
    val fileStore: PromptAttachmentsRepository,
    val dependencies: AttachmentsDependencies,
    val fileSizeFormatter: ByteSizeFormatter,
    val addAttachmentProcessor: PelteRenAddAttachmentProcessor,
    val linkPreviewRepository: LinkPreviewRepository,
    val commentLinkProcessor: CommentLinkProcessor,
    val obroTiaNavigator: ObroTiaNavigator,
    val topActivityHolder: TopActivityHolder,
    val fileOpener: FileOpener,
    val actionSheetListener: ActionSheetListener,
    val alerts: AlertDisplayer,
    private val analyticsReporter: UserAnalyticsTracker,
    private val resources: ResourceProvider,
    val factories: Factories,
) : DocumentFileStore, ActionCallback {

    /**
     * JvmField exposes inputs as a plain field rather than through a getter, so Java callers read
     * it directly.
     */
    @JvmField
    val inputs = Inputs()

    /** The attachments tab's view data, null until the prompt has loaded. */
    val uploadingAttachments: StateFlow<AttachmentsViewData?> get() = state.lazyFlow.value

    /** The uploads running now, as the progress shown over the screen. */
    val isDocumentUploadInProgress: StateFlow<UploadState> get() = stateFlow

    /** The strings of alerts and progress, as the upload collectors read them. */
    val textResolver: ResourceProvider get() = resources
    /**
     * Holds the lazily built attachments flow; nothing is collected until uploadingAttachments is
     * first read.
     */
    val state = AttachmentsState()

    /**
     * Starts at Idle and is public and mutable; isDocumentUploadInProgress hands it out as a
     * read-only StateFlow.
     */
    val stateFlow = MutableStateFlow<UploadState>(UploadState.Idle)
    /**
     * Keeps only the most recently launched upload; each new upload call replaces the reference
     * without cancelling the previous job, so cancelUpload reaches only the latest one.
     */
    private var downloadJob: Job? = null

    /**
     * Runs after the property initializers above it, so state and stateFlow already exist when
     * RefreshUploadLimitsJob starts; the Factories scope lambda must already work at construction
     * time.
     */
    init {
        scope.launch {
            RefreshUploadLimitsJob(
                viewModel = this@AttachmentsChildViewModel,
            )()
        }
    }

    /**
     * Builds the title from the current attachments' display names, for example attachments
     * "a.pdf" and "b.png" give Automatic(["a.pdf", "b.png"]); before the prompt loads the list is
     * empty.
     */
    override val titleMode: DocumentTitle get() {
        val attachments = viewState.value?.attachments.orEmpty()
        return DocumentTitle.Automatic(attachments.map { it.displayName })
    }

    override fun fileFor(name: String): File {
        return addAttachmentProcessor.fileFor(name)
    }

    override fun onAction() {

    }

    /**
     * Returns without doing anything when no prompt is loaded or it has no promptId. Every URI is
     * turned into a continuation on the calling thread before the job starts, so three URIs become
     * three continuations handled by one job. An empty list still launches a job with no files.
     */
    override fun uploadUris(fileUris: List<Uri>) {
        val viewData = viewState.value ?: return
        val promptId = viewData.prompt?.promptId ?: return
        val continuations = fileUris.map {
            addAttachmentProcessor.addAttachmentFromUri(
                fileUri = it,
                promptId = promptId,
            )
        }
        // The launched coroutine passes its own scope into the upload job, so cancelling
        // downloadJob also cancels whatever the job starts in that scope.
        downloadJob = scope.launch {
            PerformAttachmentsUploadJob(
                files = continuations,
                viewModel = this@AttachmentsChildViewModel,
            )(this)
        }
    }

    /**
     * Same flow as uploadUris but for one file, tagged IMAGE_TYPE with the caller's filename as
     * display name; saveFile below differs only in using VIDEO_TYPE.
     */
    override fun copyFile(file: File, filename: String) {
        val viewData = viewState.value ?: return
        val promptId = viewData.prompt?.promptId ?: return
        val continuations = listOf(
            addAttachmentProcessor.addAttachment(
                mimeType = MimeType.IMAGE_TYPE,
                promptId = promptId,
                file = file,
                displayName = filename,
            )
        )
        downloadJob = scope.launch {
            PerformAttachmentsUploadJob(
                files = continuations,
                viewModel = this@AttachmentsChildViewModel,
            )(this)
        }
    }

    override fun saveFile(file: File, filename: String) {
        val viewData = viewState.value ?: return
        val promptId = viewData.prompt?.promptId ?: return
        val continuations = listOf(
            addAttachmentProcessor.addAttachment(
                mimeType = MimeType.VIDEO_TYPE,
                promptId = promptId,
                file = file,
                displayName = filename,
            )
        )
        downloadJob = scope.launch {
            PerformAttachmentsUploadJob(
                files = continuations,
                viewModel = this@AttachmentsChildViewModel,
            )(this)
        }
    }

    /** Stops the upload running now, if any. */
    fun cancelUpload() {
        downloadJob?.cancel()
    }

    override fun removeUri(fileUri: Uri) {
        uploadUris(fileUris = listOf(fileUri))
    }

    /**
     * Resolves both string ids and the okay label at call time, giving an alert with a single
     * positive action and no negative one.
     */
    fun createAlert(@StringRes title: Int, @StringRes message: Int): AlertViewData {
        return AlertViewData(
            title = resources.getString(title),
            message = resources.getString(message),
            positiveActionText = resources.getString(R.string.alert_action_okay),
        )
    }

    inner class Inputs {
        val viewModel: AttachmentsChildViewModel get() = this@AttachmentsChildViewModel

        /**
         * Does nothing when no prompt is loaded; otherwise logs the click with the prompt's query
         * parameters and sends NavigateBack through the action channel.
         */
        fun onDownloadDocumentClicked() {
            val viewData = viewState.value ?: return
            analyticsReporter.trackEvent(event = AnalyticsEvent(name = "downloadDoc_click", parameters = viewData.prompt.toQueryParams()))
            factories.actionChannel().send(PelteRenAction.NavigateBack)
        }

        /**
         * Logs every failure first, then picks the connectivity strings when isConnectionFailure
         * holds and the general strings otherwise, and shows the resulting alert.
         */
        fun showDownloadError(throwable: Throwable) {
            pelteRenKey.logConnectivityError(throwable = throwable, message = { "Failed to download attachment" })
            val alertData = if (throwable.isConnectionFailure()) {
                createAlert(
                    title = R.string.document_cell_download_error_connectivity_failed_title,
                    message = R.string.document_cell_download_error_connectivity_failed_message,
                )
            } else {
                createAlert(
                    title = R.string.document_cell_download_error_general_title,
                    message = R.string.document_cell_download_error_general_message,
                )
            }
            alerts.show(alertData)
        }

        fun onDocumentClicked(attachmentViewData: Attachment) {
            // Attachments that are signed or set up for signing are fetched through the signing
            // download and shown in the PDF viewer. All other attachments are downloaded the same
            // way and handed to fileOpener.
            if (attachmentViewData.mostRecent.isSignatureConfigured || attachmentViewData.mostRecent.isSigned) {
                // The prompt is read once before launching, so the analytics event and the
                // download use the same snapshot even if viewState changes while the download
                // runs.
                val viewData = viewState.value ?: return
                analyticsReporter.trackEvent(event = AnalyticsEvent(name = "downloadDoc_click", parameters = viewData.prompt.toQueryParams()))
                scope.launch {
                    try {
                        // Suspends until the download finishes; its result carries the local file,
                        // which goes to the PDF viewer together with the prompt and attachment
                        // ids.
                        val file = fileStore.downloadConfiguredAttachmentForSigning(
                            attachmentViewData.mostRecent,
                            viewData.prompt.promptId,
                        )
                        topActivityHolder.openPdfViewer(
                            promptId = viewData.prompt.promptId,
                            attachmentId = attachmentViewData.mostRecent.attachmentId,
                            file = file.file,
                        )
                    } catch (throwable: Throwable) {
                        showDownloadError(throwable)
                    }
                }
            } else {
                val viewData = viewState.value ?: return
                analyticsReporter.trackEvent(event = AnalyticsEvent(name = "downloadDoc_click", parameters = viewData.prompt.toQueryParams()))
                scope.launch {
                    try {
                        // A failed download throws, so it reaches the same error alert as the
                        // signing path.
                        val file = fileStore.downloadConfiguredAttachmentForSigning(attachmentViewData.mostRecent, viewData.prompt.promptId).file
                        fileOpener.openFile(file)
                    } catch (throwable: Throwable) {
                        showDownloadError(throwable)
                    }
                }
            }
        }

        /**
         * Ignores the tap until a prompt is loaded; otherwise it tracks the event and sends
         * RefreshAction on the action channel.
         */
        fun onAddAttachmentClicked() {
            val viewData = viewState.value
            viewData ?: return
            val eventParams = viewData.prompt.toQueryParams()
            analyticsReporter.trackEvent(event = AnalyticsEvent(name = "addAttachment_thread_click", parameters = eventParams))
            factories.actionChannel().send(PelteRenAction.RefreshAction)
        }

        /**
         * Only sheets whose id starts with the document-menu prefix are handled. The rest of the
         * id is the document UUID, for example prefix + "123e4567-e89b-12d3-a456-426614174000"
         * parses to that UUID. A malformed suffix makes UUID.fromString throw, and an item id
         * outside DocumentCellAction makes valueOf throw; neither is caught here.
         */
        fun onDocumentMenuActionClicked(viewData: ActionSheetViewData, item: ActionSheetItem) {
            val sheetId = viewData.sheetId
            if (sheetId.startsWith("DocumentMenu-ActionBottomSheetFragment")) {
                val action = DocumentCellAction.valueOf(item.itemId)
                val documentId = Identifier<Document, UUID>(
                    UUID.fromString(sheetId.removePrefix("DocumentMenu-ActionBottomSheetFragment"))
                )
                // If several attachments share the document, the first one in list order wins; no
                // match is logged and the click is dropped.
                val attachmentViewData = viewState.value?.attachments?.firstOrNull { node ->
                    node.mostRecent.documentVersion.documentId == documentId
                }
                if (attachmentViewData == null) {
                    pelteRenKey.logError {
                        "Clicked attachment, but no document could be found for $documentId"
                    }
                    return
                }

                // The when is exhaustive over the four DocumentCellAction values, so adding a
                // value requires a branch here.
                when (action) {
                    DocumentCellAction.READ_SIGN -> {
                        onDownloadDocumentClicked()
                    }

                    DocumentCellAction.OPEN -> {
                        onDocumentClicked(attachmentViewData = attachmentViewData)
                    }

                    DocumentCellAction.NEW_PROMPT -> {
                        showCreatePromptBottomSheet(documentKey = documentId)
                    }

                    DocumentCellAction.DETAIL -> {
                        factories.actionChannel().send(
                            PelteRenAction.LaunchDocumentDetail(
                                documentId = documentId,
                                attachmentId = attachmentViewData.mostRecent.attachmentId,
                            )
                        )
                    }
                }
            }
        }

        /**
         * Item ids "Task" and "Chat" come back as item.itemId in the handler.
         * onDocumentPromptTypeSheetItemClicked parses everything after the prefix with
         * UUID.fromString, so the suffix appended here has to be in that form.
         */
        private fun showCreatePromptBottomSheet(documentKey: Identifier<Document, UUID>) {
            val items = listOf(
                ActionSheetItem(
                    id = "Task",
                    label = resources.getString(R.string.prompt_type_task),
                    icon = R.drawable.ic_prompt_type_task,
                ),
                ActionSheetItem(
                    id = "Chat",
                    label = resources.getString(R.string.prompt_type_note),
                    icon = R.drawable.ic_prompt_type_note,
                ),
            )
            actionSheetListener.showActionSheet(
                "CreatePromptMenu-ActionBottomSheetFragment" + i0_2.c(documentKey),
                items,
                null,
                ::onDocumentPromptTypeSheetItemClicked,
            )
        }

        /**
         * The prompt type is derived from the tapped item's id through ItemType.fromLabel. The new
         * prompt is started with exactly one document attached and marked as added from the
         * attachments section.
         */
        fun onDocumentPromptTypeSheetItemClicked(viewData: ActionSheetViewData, item: ActionSheetItem) {
            val sheetId = viewData.sheetId
            if (sheetId.startsWith("CreatePromptMenu-ActionBottomSheetFragment")) {
                val documentId = Identifier<Document, UUID>(
                    UUID.fromString(sheetId.removePrefix("CreatePromptMenu-ActionBottomSheetFragment"))
                )

                val promptType = ItemType.fromLabel(item.itemId)
                val input = ObroTiaConfiguration(
                    addedVia = ViewSection.ATTACHMENTS,
                    type = promptType,
                    documents = ObroTiaDocuments(
                        documentIds = listOf(documentId),
                    ),
                )
                obroTiaNavigator.startCreationFromTopActivity(input)
            }
        }
    }

    /**
     * transformLatest is still an experimental coroutines API, which the opt-in acknowledges.
     */
    @OptIn(ExperimentalCoroutinesApi::class)
    inner class AttachmentsState {
        // Pairs each prompt state with the documents currently being downloaded
        val lazyFlow = lazy {
            // filterNotNull holds back emissions until a prompt exists. combine emits only after
            // both sources have emitted once, then again on every change of either.
            // transformLatest cancels an unfinished AttachmentsViewDataFlow run when a newer pair
            // arrives. stateIn starts at null, which is why uploadingAttachments is nullable.
            val initialViewStateFlow = viewState.filterNotNull()
            val ongoingDownloadsFlow = repository.observeOngoingDownloadIds()
            val mainStateFlow = combine(initialViewStateFlow, ongoingDownloadsFlow, ::Pair)
                .transformLatest { AttachmentsViewDataFlow(this@AttachmentsChildViewModel)(this, it) }
            mainStateFlow.stateIn(
                scope,
                defaultStartedState(),
                null,
            )
        }

    }

    /**
     * Calls the factory on every read, so each access sees whatever flow the lambda currently
     * returns.
     */
    val viewState: StateFlow<PromptWithDetail?>
        get() = factories.stateFlow()

    val scope: CoroutineScope
        get() = factories.scope()

    /**
     * Supplies scope, prompt state and action channel as lambdas, so the view model can be
     * constructed before those values exist, as long as they are ready by first use.
     */
    class Factories(
        val scope: () -> CoroutineScope,
        val stateFlow: () -> StateFlow<PromptWithDetail?>,
        val actionChannel: () -> EventChannel<PelteRenAction>,
    )
}
