/*
 * Runs the screen that opens when content is shared into the app, and turns shared text, a web
 * link or files into a new task or, for files, a new document. setSharedData sorts the share into
 * a ShareType kept in uploadState, and the init block passes each non-null value to
 * ShareTypeApplier. Inputs takes user actions and writes them into the state flows, and Outputs
 * exposes those flows to the view. On submit in task mode, uploads run one at a time in a job kept
 * in uploadJob. Each attachment's result is stored by its index in attachmentStatuses, so a repeat
 * submit skips files that are already done or already rejected.
 */
package com.brivotor.app.share.ui

import app.logging3.v
import app.logging3.d
import app.logging3.i
import app.logging3.w
import app.logging3.e
import app.alert.AlertDisplayer
import app.alert.AlertViewData
import app.analytics2.UserAnalyticsTracker
import android.net.Uri
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.auth2.AuthenticationRepository
import com.brivotor.android.getbusy.R
import com.brivotor.app.documents.model.DocumentUploadFileTooBigException
import com.brivotor.app.documents.model.DocumentUploadNonAllowedTypeException
import com.brivotor.app.network.error.ErrorBodyParser
import com.brivotor.app.obrotia.ui.create.ObroTiaNavigator
import app.entitlements.benefit.EntitlementType
import app.entitlements.benefit.EntitlementsRepository
import events.EventChannelFactory
import app.data.ShortFileSizeFormatter
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import app.linkpreview.LinkPreviewRepository
import links.parseWebUrl
import logging.logger
import networking.isConnectionError
import networking.isHttp
import app.activity.CurrentUserParticipant
import app.preferences.PreferencesStore
import app.connectiondetail.documents2.UploadState
import app.obrotia.model.ObroTiaRepository
import app.obrotia.model.PromptDocumentsHolder
import app.resources2.ResourceProvider
import app.share.incoming.ShareAttachment
import app.share.incoming.ShareFiles
import app.share.incoming.ShareText
import app.share.incoming.ShareType
import app.share.incoming.ShareTypeApplier
import app.share.incoming.ShareUploadDependencies
import app.share.incoming.ShareUrl
import app.notify.ToastNotifier
import app.entitlements.subscriptions.UpgradeDialogLauncher
import app.documents.model.DocumentUploadRepository
import app.documents.model.UploadLimits
import app.user.CurrentUserRepository
import app.nav.ViewSection
import app.prompt.creation.LocalDocument
import app.prompt2.ObroTiaConfiguration
import app.prompt2.ObroTiaDocuments
import app.share.incoming.ShareIncomingViewData
import app.share.incoming.ToolbarViewData
import app.share.incoming.shareModeToolbar
import app.share.incoming.shareTypeViewData
import app.user.CurrentUser
import com.brivotor.app.documents.ui.create.DocumentCreationConfiguration
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

class ShareIncomingViewModel(
    @JvmField val navigator: AuthenticationRepository,
    @JvmField val currentUserRepository: CurrentUserRepository,
    private val documentRepository: ObroTiaRepository,
    val uploadLimitsRepository: DocumentUploadRepository,
    val fileRepository: PromptDocumentsHolder,
    val quotaStore: EntitlementsRepository,
    @JvmField val keyValueStorage: PreferencesStore,
    val attachmentValidator: LinkPreviewRepository,
    @JvmField val promptCreator: ObroTiaNavigator,
    private val alertPresenter: AlertDisplayer,
    private val quotaNotifier: UpgradeDialogLauncher,
    private val messagePresenter: ToastNotifier,
    private val analyticsReporter: UserAnalyticsTracker,
    private val errorMapper: ErrorBodyParser,
    val fileNameResolver: ShortFileSizeFormatter,
    val stringResolver: ResourceProvider,
) : ViewModel() {

    /**
     * Inputs is created before the state flows below it. It only reads them from its methods, so
     * the order of initialisers does not matter for it.
     */
    @JvmField val inputs = Inputs()
    val statusMapping = StatusMapping()

    /**
     * Holds the kind of share, set by setSharedData. It stays null until then, and every consumer
     * filters the nulls out, so nothing is applied or shown before the first share arrives.
     */
    private val uploadState = MutableStateFlow<ShareType?>(null)
    /**
     * True means task mode, false means document mode. navigateToDetails and the toolbar flows
     * branch on it, and it starts in task mode.
     */
    @JvmField val isEditable = MutableStateFlow(true)
    @JvmField val draftTitle = MutableStateFlow<String?>(null)
    val commentText = MutableStateFlow<String?>(null)

    /**
     * Titles and statuses are keyed by ShareAttachment.index, not by position in this list, so
     * removing or reordering entries must keep those indexes stable.
     */
    @JvmField val attachmentUris = MutableStateFlow<List<ShareAttachment>>(emptyList())
    @JvmField val attachmentTitles = MutableStateFlow<Map<Int, String>>(emptyMap())

    /**
     * A missing entry means the attachment has not been tried yet. SUCCESS makes a retry skip the
     * upload, and the two error statuses make uploadAttachment report the file as rejected without
     * uploading it again.
     */
    val attachmentStatuses = MutableStateFlow<Map<Int, UploadStatus>>(emptyMap())
    /**
     * The index of the file chosen in document mode. null falls back to index 0 in
     * navigateToDetails.
     */
    @JvmField val pendingSelection = MutableStateFlow<Int?>(null)

    /**
     * Kept so cancelUpload can stop the running submit. Each submit overwrites it with the new
     * job.
     */
    @JvmField var uploadJob: Job? = null
    @JvmField val isUploading = MutableStateFlow(false)
    /**
     * Written only inside the view model and read by the view through Outputs.uploadState.
     */
    private val uploadProgress = MutableStateFlow<UploadState>(UploadState.Idle)
    @JvmField val navigationEvents = EventChannelFactory.create<ShareIncomingEvent>(this)
    val documentUploader = ShareUploadDependencies(uploadLimitsRepository, fileRepository)
    val outputs = Outputs()

    /** The signed-in user, or null once signed out. */
    val currentUser: CurrentUser?
        get() = currentUserRepository.currentUser

    /** Where the task is created, under the name the submit step reads it by. */
    val promptRepository: ObroTiaRepository
        get() = documentRepository

    /** The strings and plurals the toolbar subtitle is made of. */
    val resources: ResourceProvider
        get() = stringResolver

    /** The task's participants: the signed-in user alone. */
    val participants: List<CurrentUserParticipant>
        get() = buildCurrentUserItems()

    /** The analytics tracker, under the name the Java toolbar listener (app/callbacks/CallbackAdapter) reads. */
    @JvmField val analytics: UserAnalyticsTracker = analyticsReporter

    /**
     * isError is true for the two rejection statuses and false only for SUCCESS.
     */
    enum class UploadStatus(val isError: Boolean) {
        ABOVE_SIZE_LIMIT(true),
        SUCCESS(false),
        UNSUPPORTED_FILE_TYPE(true)
    }

    /**
     * Idle means the file was rejected for its size or type, Skipped means the file is uploaded
     * (now or on an earlier try), and RequestFailed carries any other upload error to the caller.
     */
    sealed interface UploadResult {
        object Idle : UploadResult
        data class RequestFailed(val error: Throwable) : UploadResult
        object Skipped : UploadResult
    }

    /**
     * Runs in viewModelScope, so it stops when the view model is cleared. Because uploadState is a
     * StateFlow, setting the same share type twice applies it only once.
     */
    init {
        uploadState.filterNotNull().onEach(ShareTypeApplier(this)::applyShareType).launchIn(viewModelScope)
    }

    inner class Inputs : app.clicks.OuterRef<ShareIncomingViewModel>(this@ShareIncomingViewModel) {

        /**
         * The checks run in order. A ShareInvalidFilesException from uploadAttachments is handled
         * first. Next, an HTTP 400 whose parsed body carries remote code 3 is treated as the
         * prompt quota being exceeded and opens the upgrade flow without an alert. A connection
         * error shows the connectivity alert, and anything else shows the generic request alert.
         */
        fun handleCreateFailure(error: Throwable) {
            val backendError = errorMapper.toDomainError(error)
            if (error is ShareInvalidFilesException) {
                alertPresenter.show(viewData = buildErrorAlert(R.string.share_incoming_error_invalid_files))
            } else if (error.isHttp(400) && backendError?.matchesRemoteCode(3) == true) {
                logger.i(error) { "Failed to create prompt due to prompt quota being exceeded" }
                quotaNotifier.trackBenefitLimitReached(EntitlementType.PROMPT_COUNT)
            } else if (error.isConnectionError) {
                logger.w(error) { "Failed to create prompt due to connectivity" }
                alertPresenter.show(viewData = buildErrorAlert(R.string.error_connectivity_issues_alert))
            } else {
                logger.e(error) { "Failed to create prompt" }
                alertPresenter.show(viewData = buildErrorAlert(R.string.error_request_issues_alert))
            }
        }

        /**
         * Finish is sent before the toast is shown, and the toast text is resolved here rather
         * than by the view.
         */
        fun handleCreateSuccess() {
            logger.v { "Prompt created!" }
            navigationEvents.send(ShareIncomingEvent.Finish)
            val context = stringResolver.getString(R.string.share_incoming_create_success)
            messagePresenter.show(context = context)
        }

        /**
         * Every error alert shares the same title and a single okay action; only the message
         * differs.
         */
        fun buildErrorAlert(contentResId: Int): AlertViewData {
            return AlertViewData(
                title = stringResolver.getString(R.string.share_incoming_error_title),
                message = stringResolver.getString(contentResId),
                positiveActionText = stringResolver.getString(R.string.alert_action_okay),
            )
        }

        /**
         * Uploads run one after another in list order. For example, with three files where the
         * second is too big: the first returns Skipped, the second returns Idle and sets
         * hasSkipped, the third uploads, progress returns to Idle, and then
         * ShareInvalidFilesException is thrown. A RequestFailed stops the loop at once, so later
         * files are not tried and progress is not reset here. An empty list resets progress and
         * returns without throwing.
         */
        suspend fun uploadAttachments() {
            val uris = attachmentUris.value
            val totalSize = uris.size
            if (totalSize == 0) {
                uploadProgress.value = UploadState.Idle
                return
            }
            val uploadMessage = stringResolver.getString(R.string.document_upload_progress_title)
            val batchMessage = stringResolver.getString(R.string.share_incoming_preparing_attachments)
            uploadProgress.value = UploadState.InProgress(title = uploadMessage, message = batchMessage, progressFraction = 0.0)
            // Fetching limits first lets the uploads use current limits. A failed fetch is only
            // logged, and the uploads still go ahead.
            this@Inputs.refreshUploadLimits()
            var hasSkipped = false
            uris.forEach { attachment ->
                val attachmentResult = this@Inputs.uploadAttachment(attachment = attachment)
                when (attachmentResult) {
                    // Rejected files are reported together once every attachment was tried
                    UploadResult.Idle -> hasSkipped = true
                    UploadResult.Skipped -> {}
                    is UploadResult.RequestFailed -> {
                        throw attachmentResult.error
                    }
                }
            }
            uploadProgress.value = UploadState.Idle
            if (hasSkipped) {
                throw ShareInvalidFilesException()
            }
        }

        suspend fun refreshUploadLimits() {
            runCatching {
                uploadLimitsRepository.fetchLatest()
            }.onFailure { error ->
                logger.w(error) { "Failed to fetch fresh upload limits" }
            }
        }

        /**
         * A status that is already stored short-circuits the upload. The typed title is cut to
         * documentTitleMaxLength, and it is null when none was typed. Each item the upload flow
         * emits updates the progress dialog with the file name, its formatted size and the status
         * fraction. Because fold is inline, the return statements inside onFailure return from
         * this method directly.
         */
        suspend fun uploadAttachment(attachment: ShareAttachment): UploadResult {
            val index = attachment.index
            val knownStatus = attachmentStatuses.value[index]
            if (knownStatus != null) {
                return when (knownStatus) {
                    UploadStatus.SUCCESS -> UploadResult.Skipped
                    UploadStatus.ABOVE_SIZE_LIMIT, UploadStatus.UNSUPPORTED_FILE_TYPE -> UploadResult.Idle
                }
            }
            val title = attachmentTitles.value[index]?.take(stringResolver.getInteger(R.integer.documentTitleMaxLength))
            return runCatching {
                documentUploader.upload(title = title, attachment = attachment).onEach {
                    val formattedSize = fileNameResolver.format(it.fileSize)
                    uploadProgress.value = UploadState.InProgress(
                        title = stringResolver.getString(R.string.document_upload_progress_title),
                        message = stringResolver.getString(R.string.document_upload_progress_message, it.fileName, formattedSize),
                        progressFraction = it.status.fraction
                    )
                }.collect()
                // SUCCESS is stored only after the upload flow completes, so an interrupted upload
                // is tried again on the next submit.
                setAttachmentStatus(index, UploadStatus.SUCCESS)
                UploadResult.Skipped
            }.fold(
                onSuccess = { it as UploadResult },
                onFailure = { error ->
                    if (error is DocumentUploadFileTooBigException) {
                        logger.d(error) { "Document upload failed due to being too large" }
                        setAttachmentStatus(index, UploadStatus.ABOVE_SIZE_LIMIT)
                        return UploadResult.Idle
                    }
                    if (error is DocumentUploadNonAllowedTypeException) {
                        logger.d(error) { "Document upload failed due to being a non-allowed file type" }
                        setAttachmentStatus(index, UploadStatus.UNSUPPORTED_FILE_TYPE)
                        return UploadResult.Idle
                    }
                    logger.e(error) { "Document upload failed" }
                    UploadResult.RequestFailed(error = error)
                }
            )
        }

        /**
         * File shares have no comment. For text, the typed comment is used, cut to
         * commentMaxLength, and an empty comment becomes null. For a link, the link itself becomes
         * the comment and the typed comment is ignored. The result is null before any share is
         * set.
         */
        fun getCommentText(): String? {
            return when (val state = uploadState.value) {
                is ShareFiles -> null

                is ShareText -> commentText.value?.takeIf { it.isNotEmpty() }?.take(stringResolver.getInteger(R.integer.commentMaxLength))

                is ShareUrl -> state.url.toString().take(stringResolver.getInteger(R.integer.commentMaxLength))

                null -> null
            }
        }

        /** The view model these inputs act on. */
        @JvmField val model: ShareIncomingViewModel = this@ShareIncomingViewModel

        /**
         * The title is stored as typed, without cutting it to length. Outputs.error reports when
         * it is too long.
         */
        fun onTitleChanged(title: String) {
            draftTitle.value = title
        }

        fun onCommentChanged(comment: String) {
            commentText.value = comment
        }

        /** A name typed for the attachment at [index]. */
        fun setAttachmentName(index: Int, name: String) {
            AttachmentNameChangedAdapter(this).invoke(index, name)
        }

        /** The attachment at [index] tapped (document mode with several files: the one to save). */
        fun setAttachmentSelected(index: Int) {
            AttachmentSelectedAdapter(this).invoke(index)
        }

        /**
         * Done in the toolbar. In task mode the attachments are uploaded and the task created; in
         * document mode the selected file (the first when none was tapped) opens in document
         * creation. Returns true: the menu item is handled.
         */
        fun navigateToDetails(): Boolean {
            // In task mode, a second tap while a job is running starts another job and replaces
            // uploadJob.
            if (isEditable.value) {
                // Set before the job starts so the loading overlay shows at once.
                isUploading.value = true
                uploadJob = viewModelScope.launch {
                    PerformSubmitRequestCoroutine(this@Inputs, this@ShareIncomingViewModel).run(this)
                }
            } else {
                // The attachment is looked up by its index field, not its list position. If no
                // attachment has that index, nothing is sent and the tap still counts as handled.
                val index = pendingSelection.value ?: 0
                val attachment = attachmentUris.value.firstOrNull { it.index == index } ?: return true
                // A name typed for the file wins over its own name.
                val name = attachmentTitles.value[index] ?: attachment.name ?: attachment.file.nameWithoutExtension
                navigationEvents.send(
                    ShareIncomingEvent.LaunchDocumentCreation(
                        DocumentCreationConfiguration(
                            input = DocumentCreationConfiguration.DocumentInput.NewDocument(
                                LocalDocument(attachment.mimeType, attachment.file, name)
                            ),
                            connectionIds = emptyList(),
                            projectIds = emptyList(),
                        )
                    )
                )
            }
            return true
        }

        /** Cancel in the upload dialog: stops the upload (and the task creation after it). */
        fun cancelUpload() {
            // Progress is reset here as well, because the cancelled job does not reach its own
            // reset.
            uploadJob?.cancel()
            uploadProgress.value = UploadState.Idle
        }

        /**
         * The "more" card: goes on in the full task creation screen with the title, comment and
         * files entered here, and closes this screen.
         */
        fun showMoreFile() {
            // The same name fallback as document mode is applied to every attachment. An empty
            // title is passed on as null, and the comment follows the same rules as
            // getCommentText.
            val titles = attachmentTitles.value
            val documents = attachmentUris.value.map { attachment ->
                val name = titles[attachment.index] ?: attachment.name ?: attachment.file.nameWithoutExtension
                LocalDocument(attachment.mimeType, attachment.file, name)
            }
            val configuration = ObroTiaConfiguration(
                addedVia = ViewSection.SHARE,
                title = draftTitle.value?.takeIf { it.isNotEmpty() },
                commentText = getCommentText(),
                documents = ObroTiaDocuments(newLocalDocuments = documents),
            )
            // The full creation screen is started before Finish closes this one, so the
            // configuration is handed over before the screen goes away.
            promptCreator.startCreationFromTopActivity(configuration)
            navigationEvents.send(ShareIncomingEvent.Finish)
        }

        /**
         * Files take precedence over text. Without files, text that parseWebUrl accepts becomes a
         * ShareUrl. Any other text becomes ShareText, cut to commentMaxLength, and missing text
         * becomes an empty string.
         */
        fun setSharedData(data: SharedData) {
            uploadState.value = when {
                data.attachmentUris.isNotEmpty() -> ShareFiles(uris = data.attachmentUris)
                else -> {
                    val urlText = data.sharedText?.run { parseWebUrl(this) }
                    when {
                        urlText != null -> ShareUrl(urlText)
                        else -> ShareText(data.sharedText?.take(stringResolver.getInteger(R.integer.commentMaxLength)).orEmpty())
                    }
                }
            }
        }
    }

    inner class StatusMapping

    /** What the share screen shows, as flows the activity collects. */
    @OptIn(ExperimentalCoroutinesApi::class)
    inner class Outputs {
        /** The view model these outputs read. */
        val viewModel: ShareIncomingViewModel
            get() = this@ShareIncomingViewModel

        /** The same view model, under the name the flow builders use. */
        val model: ShareIncomingViewModel
            get() = this@ShareIncomingViewModel

        /** Task mode: the share becomes a task (on) or its files are saved as documents (off). */
        fun switchOptions(): Flow<Boolean> = isEditable

        /** The title's error: set while the title is longer than a prompt title may be. */
        fun error(): Flow<String?> = draftTitle.map { title ->
            val maxLength = stringResolver.getInteger(R.integer.promptTitleMaxLength)
            // For example, with a maximum of 100, a 101-character title produces the message and a
            // 100-character title produces null. distinctUntilChanged then emits only when that
            // result changes.
            if (title != null && title.length > maxLength) {
                stringResolver.getString(R.string.share_incoming_title_too_long)
            } else {
                null
            }
        }.distinctUntilChanged()

        /** The form for what was shared; a new share replaces the form of the one before. */
        val viewData: Flow<ShareIncomingViewData>
            get() = this@ShareIncomingViewModel.uploadState.filterNotNull().flatMapLatest { shareTypeViewData(this, it) }

        fun viewData(): Flow<ShareIncomingViewData> = viewData

        fun isLoading(): Flow<Boolean> = isUploading

        /** The toolbar: quota subtitle, whether Done is enabled, and its label. */
        val toolbarState: Flow<ToolbarViewData>
            get() = isEditable.flatMapLatest { shareModeToolbar(this, it) }

        /**
         * Follows the toolbar state, so Done is enabled by the same rule that builds the toolbar,
         * and it emits only when the enabled state changes.
         */
        fun isShareButtonEnabled(): Flow<Boolean> = toolbarState.map { it.isSubmitEnabled }.distinctUntilChanged()

        /** True when Done saves the shared files as documents (document mode) rather than sharing. */
        fun isShowFilesPlural(): Flow<Boolean> =
            combine(isEditable, this@ShareIncomingViewModel.uploadState) { taskMode, shareType ->
                !taskMode && shareType is ShareFiles
            }.distinctUntilChanged()

        /** Progress of the attachment upload before the task is created. */
        val uploadState: Flow<UploadState>
            get() = uploadProgress

        /** One-off requests: close the screen, open document creation. */
        val navigationEvents: Flow<ShareIncomingEvent>
            get() = this@ShareIncomingViewModel.navigationEvents.flow
    }

    /**
     * What the incoming share carried: optional text and any file URIs. setSharedData reads these
     * fields.
     */
    data class SharedData(
        val sharedText: String?,
        val attachmentUris: List<Uri>,
    )

    /**
     * A new map is built and assigned each time. Changing the old map in place would leave the
     * StateFlow value the same and nothing would be emitted. A later status for the same index
     * replaces the earlier one.
     */
    fun setAttachmentStatus(index: Int, status: UploadStatus) {
        attachmentStatuses.value = attachmentStatuses.value.toMutableMap().apply {
            put(index, status)
        }
    }

    /**
     * Thrown by uploadAttachments after every file has been tried, and recognised first by
     * handleCreateFailure.
     */
    class ShareInvalidFilesException : RuntimeException("Invalid files shared")

    /**
     * Both checks run for every file. A file that fails both ends up as ABOVE_SIZE_LIMIT, because
     * the size check writes last. Files marked here are reported as rejected by uploadAttachment
     * and are not uploaded. A file with no dot in its name has an empty extension.
     */
    fun validateFiles(limits: UploadLimits, files: List<ShareAttachment>) {
        files.forEach {
            if (it.file.extension !in limits.allowedExtensions) {
                setAttachmentStatus(it.index, UploadStatus.UNSUPPORTED_FILE_TYPE)
            }
            if (it.file.length() > limits.maximumFileSize) {
                setAttachmentStatus(it.index, UploadStatus.ABOVE_SIZE_LIMIT)
            }
        }
    }

    /**
     * A static accessor, so Java code can read the participants without reaching into the Kotlin
     * property.
     */
    companion object {
        /** The task's participants, as the Java toolbar listener (app/callbacks/CallbackAdapter) reads them. */
        @JvmStatic
        fun selectedParticipants(model: ShareIncomingViewModel): List<CurrentUserParticipant> = model.participants
    }

    /**
     * Returns a one-element list with the signed-in user, or an empty list when nobody is signed
     * in.
     */
    fun buildCurrentUserItems(): List<CurrentUserParticipant> {
        return listOfNotNull(currentUserRepository.currentUser?.let { CurrentUserParticipant(currentUser = it) })
    }
}
