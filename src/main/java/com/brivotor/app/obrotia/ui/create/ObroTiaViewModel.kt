package com.brivotor.app.obrotia.ui.create

import app.logging3.log
import analytics.AnalyticsReporter
import android.net.Uri
import app.resources2.ResourceProvider
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import alerts.AlertDialogModel
import alerts.AlertPresenter
import capture.CaptureSource
import com.brivotor.android.getbusy.R
import com.brivotor.app.documents.model.DocumentUploadException
import com.brivotor.app.documents.model.DocumentUploadFileTooBigException
import com.brivotor.app.documents.model.DocumentUploadNonAllowedTypeException
import com.brivotor.app.network.error.NetworkErrorMapper
import com.brivotor.libraries.commonuiview.impl.alert.AlertPresenterImpl
import configuration.ConfigurationProcessor
import configuration.PromptConfiguration
import app.dto.isConnectivityError
import documents.DocumentRepository
import documents.DocumentUploadStatus
import app.entitlements.benefit.EntitlementType
import entitlements.Entitlements
import events.EventChannel
import events.eventChannel
import flowconfig.uiSharingStarted
import formatting.DefaultFileSizeFormatter
import formatting.FileSizeFormatter
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import app.logging3.LogLevel
import members.Participant
import app.obrotia.flow.ParticipantsValidator
import picker.DocumentPickerCallback
import picker.PickerOptions
import app.connectiondetail.documents2.UploadState
import promptfiles.AssigneeMode
import promptfiles.FileRepository
import promptfiles.FileSelectionHandler
import promptfiles.Prompt
import app.obrotia.model.PromptDocumentsHolder
import promptfiles.usageFlag
import promptlogging.ObroTiaLog
import references.EntityRef
import app.resources2.ResourceProvider
import routing.ActionRouter
import routingimpl.ActionRouterImpl
import screenresults.ScreenResultBuffer
import sharing.PromptRepository
import app.prompt.creation.RemoteDocument
import stateflows.toStateFlow
import app.templates.model.TemplatesRepository
import titles.TitleStringProvider
import app.entitlements.subscriptions.UpgradeDialogLauncher
import userprofiles.User
import app.user.CurrentUserRepository
import java.io.File
import java.util.UUID

class ObroTiaViewModel(
    private val fileRepository: FileRepository,
    private val documentRepository: DocumentRepository,
    private val promptDocumentsHolder: PromptDocumentsHolder,
    private val entitlements: Entitlements,
    private val currentUserRepository: CurrentUserRepository,
    private val promptRepository: PromptRepository,
    private val templatesRepository: TemplatesRepository,
    private val configurationProcessor: ConfigurationProcessor,
    private val participantsValidator: ParticipantsValidator,
    private val titleStringProvider: TitleStringProvider,
    resourceProvider: ResourceProvider,
    private val analyticsReporter: AnalyticsReporter,
    private val networkErrorMapper: NetworkErrorMapper,
    alertPresenter: AlertPresenterImpl,
    private val upgradeDialogLauncher: UpgradeDialogLauncher,
    actionRouter: ActionRouterImpl,
    fileSizeFormatter: DefaultFileSizeFormatter,
    private val screenResultBuffer: ScreenResultBuffer,
) : ViewModel(), DocumentPickerCallback {
    private val resourceProvider: ResourceProvider = resourceProvider
    private val alertPresenter: AlertPresenter = alertPresenter
    private val actionRouter: ActionRouter = actionRouter
    private val fileSizeFormatter: FileSizeFormatter = fileSizeFormatter

    private val activePromptFlow = MutableStateFlow<PromptConfiguration?>(null)

    private val selectedPromptFlow = MutableStateFlow<Prompt?>(null)

    /**
     * Participants that are currently selected for the prompt.
     */
    private val selectedFilesFlow = MutableStateFlow<List<Participant>?>(null)

    private val assigneeFlow = MutableStateFlow<EntityRef<User, UUID>?>(null)

    private val titleInputFlow = MutableStateFlow<String?>(null)
    private val descriptionInputFlow = MutableStateFlow<String?>(null)
    private val linkedItemsFlow = MutableStateFlow<List<Any>?>(null)
    private val remoteFilesFlow = MutableStateFlow<List<RemoteDocument>?>(null)
    private val suggestionsFlow = MutableStateFlow<Any?>(null)

    private val uploadStateFlow = MutableStateFlow<UploadState>(UploadState.Idle)

    private var uploadJob: Job? = null

    private val fileSelectionHandler =
        FileSelectionHandler(
            documentRepository,
            promptDocumentsHolder,
        )
    /**
     * Lazy so the read of isLoadingFlow happens on first access; by then isLoadingFlow (declared
     * below) is initialised, while an eager initialiser here would see it still null.
     */
    private val loadingState by lazy { isLoadingFlow.asStateFlow() }

    private val alertFlow = MutableStateFlow<AlertDialogModel?>(null)

    private val isLoadingFlow = MutableStateFlow(true)

    private val isAnalyzingFlow = MutableStateFlow(false)

    val alertStore: EventChannel<ObroTiaEvent> = eventChannel(this)

    init {
        viewModelScope.launch {
            // Waits for the first non-null configuration only; later configuration changes do not
            // reload preselected documents.
            val configuration = activePromptFlow.filterNotNull().first()
            loadPreselectedDocuments(configuration)
        }
        // Loads the configuration dependent data as soon as both the configuration and the prompt are known.
        combine(
            activePromptFlow.asStateFlow().filterNotNull(),
            selectedPromptFlow.asStateFlow().filterNotNull(),
            ::Pair,
        )
            .filterNotNull()
            .onEach { (configuration, _) ->
                loadAssignees(configuration)
                loadRemoteFiles(configuration)
                loadLinkedItems(configuration)
                loadSuggestions(configuration)
                // Cleared only after all four loaders finish in order; if one throws, the launched
                // flow stops and the screen stays in the loading state.
                isLoadingFlow.value = false
            }
            .launchIn(viewModelScope)
    }

    private fun selectedFiles(): List<Participant> = selectedFilesFlow.value ?: emptyList()

    val actions = UploadActions()

    val stateFlows = ScreenStateFlows()

    private suspend fun loadPreselectedDocuments(configuration: PromptConfiguration) {
        val documents = configurationProcessor.preselectedDocuments(configuration)
        for (document in documents) {
            promptDocumentsHolder.add(document)
        }
        val localUploads = configuration.attachments.localFiles.map { fileSelectionHandler.uploadLocalFile(it) }
        val remoteUploads = configuration.attachments.remoteFiles.map { fileSelectionHandler.uploadRemoteFile(it) }
        // Remote uploads are listed first, so they run and report progress before local ones.
        performDocumentsUpload(remoteUploads + localUploads)
    }

    private suspend fun loadAssignees(configuration: PromptConfiguration) {
        val lastUsedAssignee = configurationProcessor.assigneeProvider.lastUsedAssignee()
        // Copied into a mutable list so the extra candidates below are added without touching the
        // configuration.
        val candidates = configuration.assignment.candidates?.toMutableList() ?: mutableListOf()
        if (lastUsedAssignee != null && !candidates.contains(lastUsedAssignee)) {
            candidates.add(lastUsedAssignee)
        }
        val originAssignee = configuration.origin.assignee
        if (originAssignee != null && !candidates.contains(originAssignee)) {
            candidates.add(originAssignee)
        }
        // Resolved participants replace any earlier selection, so user edits are overwritten when
        // the loaders run again.
        selectedFilesFlow.value = configurationProcessor.participantResolver.resolve(candidates)

        val memberReferences = selectedFilesFlow.value?.map { it.profile.reference } ?: emptyList()
        val prompt = selectedPromptFlow.value
        val assignee = if (prompt == null) {
            null
        } else {
            val assignment = configuration.assignment
            // Priority: explicit assignee, then the origin assignee, then a default only when the
            // prompt lets the assignee be selected.
            assignment.assignee
                ?: configuration.origin.assignee
                ?: if (assignment.selectDefaultAssignee && prompt.assigneeMode == AssigneeMode.SELECTABLE) {
                    configurationProcessor.assigneeProvider.defaultAssignee()
                } else {
                    null
                }
        }
        // Falls back to the current user when the assignee is not among the participants.
        assigneeFlow.value = if (assignee != null) {
            // The assignee must be one of the resolved participants; otherwise the current user is
            // used, even if they are not among them.
            if (memberReferences.contains(assignee)) assignee else currentUserRepository.currentUser()
        } else {
            null
        }
    }

    private suspend fun loadRemoteFiles(configuration: PromptConfiguration) {
        remoteFilesFlow.value = configurationProcessor.remoteFiles(configuration)
    }

    private suspend fun loadLinkedItems(configuration: PromptConfiguration) {
        linkedItemsFlow.value = if (configuration.linkedItemIds.isNotEmpty()) {
            configurationProcessor.linkedItemLoader.load(configuration.linkedItemIds)
        } else {
            emptyList()
        }
    }

    private suspend fun loadSuggestions(configuration: PromptConfiguration) {
        suggestionsFlow.value = configurationProcessor.suggestions(configuration)
    }

    override fun onPhotoCaptured(file: File?, filename: String) {
        val type = CaptureSource.CAMERA
        performDocumentsUpload(listOf(fileSelectionHandler.uploadCapturedFile(type, file, filename)))
    }

    override fun createFile(name: String?): File = fileSelectionHandler.fileStorage.createFile(name)

    override fun onFileSelected(fileUri: Uri) {
        onFilesSelected(listOf(fileUri))
    }

    override fun onDocumentScanned(file: File?, filename: String) {
        val type = CaptureSource.SCANNER
        performDocumentsUpload(listOf(fileSelectionHandler.uploadCapturedFile(type, file, filename)))
    }

    override fun pickerOptions(): PickerOptions {
        // Passes the ids of documents already held so the picker can treat them as existing.
        val destination = promptDocumentsHolder.documents().map { item -> item.file.id }
        return PickerOptions.WithExisting(destination)
    }

    override fun onFilesSelected(fileUris: List<Uri>) {
        performDocumentsUpload(
            fileUris.map {
                fileSelectionHandler.uploadFromUri(it)
            },
        )
    }

    fun errorAlert(titleRes: Int, messageRes: Int): AlertDialogModel =
        AlertDialogModel(
            title = resourceProvider.getString(titleRes),
            message = resourceProvider.getString(messageRes),
            rightAction = resourceProvider.getString(R.string.alert_action_okay),
        )

    /**
     * Uploads the given files one after another.
     *
     * Every upload status is published to [uploadStateFlow]. As soon as all upload attempts
     * are performed, [uploadStateFlow] returns to [UploadState.Idle].
     *
     * Upload errors are mapped to user-visible alerts and collected; the first one is shown.
     */
    fun performDocumentsUpload(list: List<Flow<DocumentUploadStatus>>) {
        // Only the latest job is kept in uploadJob; an earlier job keeps running, and two jobs can
        // write to uploadStateFlow at the same time.
        uploadJob = viewModelScope.launch {
            val errors = mutableListOf<AlertDialogModel>()
            // Each flow is collected to completion before the next starts, so uploads run strictly
            // one after another.
            list.forEach { fileFlow ->
                fileFlow
                    .distinctUntilChanged()
                    .onEach {
                        val formattedSize = fileSizeFormatter.format(it.fileSize)
                        val title = resourceProvider.getString(R.string.document_upload_progress_title)
                        val message = resourceProvider.getString(
                            R.string.document_upload_progress_message,
                            it.fileName,
                            formattedSize,
                        )

                        val uploadingProgress = it.progress.fraction()
                        uploadStateFlow.value = UploadState.InProgress(
                            title = title,
                            message = message,
                            progress = uploadingProgress,
                        )
                    }
                    .catch { e ->
                        val logger = ObroTiaLog.logger
                        // Branch order matters: the two specific upload exceptions must be checked
                        // before their general DocumentUploadException case, if they are
                        // subclasses of it.
                        val alert = when (e) {
                            is DocumentUploadFileTooBigException -> {
                                if (logger.isLoggable(LogLevel.DEBUG)) {
                                    logger.log(LogLevel.DEBUG, e, "Document upload failed due to being too large")
                                }
                                val fileSize = fileSizeFormatter.format(e.maxFileSize)
                                AlertDialogModel(
                                    title = resourceProvider.getString(R.string.document_upload_error_too_large_title),
                                    message = resourceProvider.getString(R.string.document_upload_error_too_large_message, fileSize),
                                    rightAction = resourceProvider.getString(R.string.alert_action_okay),
                                )
                            }

                            is DocumentUploadNonAllowedTypeException -> {
                                if (logger.isLoggable(LogLevel.DEBUG)) {
                                    logger.log(LogLevel.DEBUG, e, "Document upload failed due to being a non-allowed file type")
                                }
                                errorAlert(
                                    R.string.document_upload_error_unsupported_type_title,
                                    R.string.document_upload_error_unsupported_type_message,
                                )
                            }

                            is DocumentUploadException -> {
                                if (logger.isLoggable(LogLevel.DEBUG)) {
                                    logger.log(LogLevel.DEBUG, e, "Document upload failed")
                                }
                                errorAlert(
                                    R.string.document_upload_error_general_title,
                                    R.string.document_upload_error_general_message,
                                )
                            }

                            else -> {
                                // Errors that are not upload exceptions are split into
                                // connectivity problems, logged as warnings, and everything else,
                                // logged as errors.
                                val isConnectivityProblem = isConnectivityError(e)
                                if (isConnectivityProblem) {
                                    if (logger.isLoggable(LogLevel.WARN)) {
                                        logger.log(LogLevel.WARN, e, "Document upload failed due to connectivity")
                                    }
                                    errorAlert(
                                        R.string.document_upload_error_connectivity_failed_title,
                                        R.string.document_upload_error_connectivity_failed_message,
                                    )
                                } else {
                                    if (logger.isLoggable(LogLevel.ERROR)) {
                                        logger.log(LogLevel.ERROR, e, "Document upload failed")
                                    }
                                    errorAlert(
                                        R.string.document_upload_error_general_title,
                                        R.string.document_upload_error_general_message,
                                    )
                                }
                            }
                        }
                        errors.add(alert)
                    }
                    .collect()
            }

            // Reset only after every flow has finished or failed, so the progress display covers
            // the whole batch.
            uploadStateFlow.value = UploadState.Idle

            if (errors.isNotEmpty()) {
                // Only the first error is shown, so a batch with several failures shows a single
                // alert.
                alertPresenter.show(errors.first())
            }
        }
    }

    /**
     * Collection of actions that belong to the prompt creation interactions.
     */
    inner class UploadActions {
        suspend fun remoteFiles(assignee: EntityRef<User, UUID>?) {
            // With no remote files loaded yet (null), the list is empty and nothing is shared.
            val fileToUpload = remoteFilesFlow.value
                ?.map { it.id }
                .orEmpty()

            if (fileToUpload.isNotEmpty()) {
                promptRepository.shareDocuments(
                    assignee,
                    fileToUpload,
                )
            }
        }

        /**
         * The analysing flag stays true until sharing finishes; if shareDocuments throws, the line
         * that clears it is skipped.
         */
        fun uploadFiles(selection: Prompt, configuration: PromptConfiguration) {
            isAnalyzingFlow.value = true
            viewModelScope.launch {
                // Uses the assignee at launch time; later changes to the assignee do not affect
                // this call.
                remoteFiles(assigneeFlow.value)
                isAnalyzingFlow.value = false
            }
        }

        /**
         * Updates the selected participants and resets the assignee when it is no longer part of them.
         */
        fun onSelectionChanged(selection: ArrayList<Participant>) {
            val selectedPrompt = selectedPromptFlow.value
            // The assignee is only adjusted when the prompt allows selecting one; in other modes
            // only the participant list changes.
            if (selectedPrompt?.assigneeMode == AssigneeMode.SELECTABLE) {
                if (!selection.any { it.profile.reference == assigneeFlow.value }) {
                    val configuration = activePromptFlow.value
                    // Example: with usage flag 0b100 and allowedUsages 0b110, the AND gives 0b100,
                    // which equals the flag, so with two or more participants the assignee is
                    // cleared instead of set to the current user.
                    val isExtraSelected = if (configuration != null && selection.size > 1) {
                        val prompt = selectedPromptFlow.value
                        if (prompt != null) {
                            val flag = usageFlag(configuration.usage)
                            (prompt.allowedUsages and flag) == flag
                        } else {
                            false
                        }
                    } else {
                        false
                    }
                    if (isExtraSelected) {
                        assigneeFlow.value = null
                    } else {
                        assigneeFlow.value = currentUserRepository.currentUser()
                    }
                }
            }
            // Set last, so the assignee check above compares the new selection against the
            // assignee chosen before this change.
            selectedFilesFlow.value = selection
        }
    }

    inner class ScreenStateFlows {
        val uiState by lazy {
            val headerState = combine(
                activePromptFlow.asStateFlow().filterNotNull(),
                selectedPromptFlow.asStateFlow(),
            ) { configuration, prompt -> configuration to prompt }.distinctUntilChanged()
            val titleState = combine(
                activePromptFlow.asStateFlow().filterNotNull(),
                selectedPromptFlow.asStateFlow(),
                titleInputFlow,
                isAnalyzingFlow,
            ) { configuration, prompt, title, analyzing -> listOf(configuration, prompt, title, analyzing) }
                .distinctUntilChanged()
            val usageState = activePromptFlow.asStateFlow().filterNotNull()
                .map { configuration -> configuration.usage }
                .distinctUntilChanged()
            // Each section only emits after all of its inputs have emitted, and the header and
            // title sections wait for a non-null configuration, so the screen state stays null
            // until a configuration is set.
            val topSection = combine(headerState, titleState, usageState, ::Triple)

            val assignmentState = combine(
                activePromptFlow.asStateFlow().filterNotNull(),
                selectedPromptFlow.asStateFlow(),
                selectedFilesFlow.asStateFlow(),
                assigneeFlow,
            ) { configuration, prompt, participants, assignee -> listOf(configuration, prompt, participants, assignee) }
                .distinctUntilChanged()
            val descriptionState = combine(
                activePromptFlow.asStateFlow().filterNotNull(),
                selectedPromptFlow.asStateFlow(),
                descriptionInputFlow,
                isAnalyzingFlow,
            ) { configuration, prompt, description, analyzing -> listOf(configuration, prompt, description, analyzing) }
                .distinctUntilChanged()
            val middleSection = combine(assignmentState, descriptionState, ::Pair)

            val usageAllowedState = combine(
                activePromptFlow.asStateFlow().filterNotNull(),
                selectedPromptFlow.asStateFlow(),
                ::Pair,
            )
                .mapLatest { (configuration, prompt) ->
                    prompt != null && (prompt.allowedUsages and usageFlag(configuration.usage)) != 0
                }
                .distinctUntilChanged()
            // Validation re-runs whenever the participants, linked items, remote files or
            // suggestions change; each of them is null until its loader has run.
            val validationState = combine(
                selectedFilesFlow.asStateFlow(),
                linkedItemsFlow.asStateFlow(),
                remoteFilesFlow.asStateFlow(),
                suggestionsFlow.asStateFlow(),
                participantsValidator::validate,
            ).distinctUntilChanged()
            val bottomSection = combine(usageAllowedState, validationState, ::Pair)

            val loading = loadingState
            val state = combine(
                topSection,
                middleSection,
                bottomSection,
                combine(loading, isAnalyzingFlow, ::Pair),
            ) { top, middle, bottom, overlay -> listOf(top, middle, bottom, overlay) }
            // Errors from any combined source are swallowed, so the state stops updating instead
            // of crashing the collector; it starts as null until every section has emitted once.
            toStateFlow(null, state.catch { }, viewModelScope, uiSharingStarted())
        }

        val actionState by lazy {
            val activeCount = entitlements.observe(EntitlementType.ACTIVE_PROMPT_COUNT)
            val totalCount = entitlements.observe(EntitlementType.PROMPT_COUNT)
            val promptLimits = combine(activeCount, totalCount) { active, total -> active to total }
                .distinctUntilChanged()
            // mapLatest with no distinctUntilChanged, so every new configuration emits its usage
            // again even when the usage is unchanged.
            val usage = activePromptFlow.asStateFlow().filterNotNull()
                .mapLatest { configuration -> configuration.usage }
            combine(promptLimits, usage, isAnalyzingFlow) { limits, usageType, analyzing ->
                Triple(limits, usageType, analyzing)
            }.stateIn(viewModelScope, uiSharingStarted(), null)
        }
    }
}
