/*
 * Holds and renders the state of a screen that creates a prompt, from the first creation arguments
 * to submission. `Inputs.initialize` stores the arguments once. It then launches `load`, which
 * fills the definition, participants, relations and documents in that order, and it starts
 * uploading any files the arguments bring. User actions in `Inputs` write to the shared
 * `MutableStateFlow` fields and post one-off events through `EventStore`. `ScreenStateFlows`
 * combines those same fields into view data and toolbar state, so any write shows up on screen the
 * next time the combined flows emit. `performDocumentsUpload` runs uploads in sequence, publishes
 * progress to `uploadStateFlow`, and turns failures into alerts.
 */
package com.brivotor.app.obrotia.ui.create

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.clicks.OuterRef
import app.activity.BaseParticipant
import app.activity.ConnectionParticipant
import app.activity.CurrentUserParticipant
import app.activity.ItemType
import app.analytics2.AnalyticsEvent
import app.analytics2.UserAnalyticsTracker
import app.connectiondetail.documents2.UploadState
import app.connections.model.Connection
import app.connections.model.ConnectionsRepository
import app.connections.model.PersonConnection
import android.net.Uri
import app.alert.AlertDisplayer
import app.alert.AlertViewData
import app.attachments.MimeType
import app.data.ByteSizeFormatter
import app.documents.model.Document
import app.documents.model.DocumentUploadResult
import app.documents.titles.DocumentFileStore
import app.documents.titles.DocumentTitle
import app.dto.isConnectivityError
import app.obrotia.model.ObroTiaAddDocumentProcessor
import app.obrotia.model.uploadLocalFile
import app.obrotia.model.uploadRemoteFile
import com.brivotor.app.documents.model.DocumentUploadException
import com.brivotor.app.documents.model.DocumentUploadFileTooBigException
import com.brivotor.app.documents.model.DocumentUploadNonAllowedTypeException
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.onEach
import java.io.File
import app.entitlements.benefit.EntitlementType
import app.entitlements.benefit.EntitlementsRepository
import app.entitlements.subscriptions.UpgradeDialogLauncher
import app.logging3.LogLevel
import app.logging3.log
import app.model.user.User
import app.navigation.state.TokenStore
import app.obrotia.flow.ParticipantsValidator
import app.obrotia.model.DefinitionUsages
import app.obrotia.model.ObroTiaRepository
import app.obrotia.model.ParticipantRole
import app.obrotia.model.PromptDefinition
import app.obrotia.model.PromptDocumentsHolder
import app.prompt.PromptKeys
import app.prompt2.ObroTiaConfiguration
import app.prompt2.ObroTiaConfigurationProcessor
import app.prompts.model.ParticipantResolver
import app.projects.Project
import app.projects.ProjectRepository
import app.resources2.ResourceProvider
import app.snackbar.Navigator
import app.tags.flow.Tag
import app.templates.model.TemplatesRepository
import app.user.CurrentUserRepository
import app.views.AttrColor
import app.views.ViewState
import com.brivotor.android.getbusy.R
import com.brivotor.app.network.error.ErrorBodyParser
import events.EventChannel
import events.EventChannelFactory
import identifiers.Identifier
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import viewdata.AttachmentsViewData
import viewdata.CommentInputViewData
import viewdata.DocumentCellViewData
import viewdata.GuidingStatementViewData
import viewdata.ObroTiaViewData
import viewdata.ParticipantSelectionViewData
import viewdata.ParticipantsViewData
import viewdata.RelationCellViewData
import viewdata.TeamVisibility
import viewdata.TitleInputViewData
import viewdata.ToolbarViewData
import java.util.UUID

/**
 * State of the prompt being created: its configuration and definition, the participants and
 * assignee, title and comment, related connections, projects and tags, attached documents and
 * team visibility; submitting creates the prompt and opens it.
 */
class ObroTiaViewModel(
    val promptRepository: ObroTiaRepository,
    private val configurationProcessor: ObroTiaConfigurationProcessor,
    private val participantResolver: ParticipantResolver,
    private val connectionsRepository: ConnectionsRepository,
    @JvmField
    val currentUserRepository: CurrentUserRepository,
    val templatesRepository: TemplatesRepository,
    @JvmField
    internal val entitlementsRepository: EntitlementsRepository,
    val upgradeDialogLauncher: UpgradeDialogLauncher,
    val networkErrorMapper: ErrorBodyParser,
    val resourceProvider: ResourceProvider,
    val navigator: Navigator,
    @JvmField
    val analyticsReporter: UserAnalyticsTracker,
    val participantsValidator: ParticipantsValidator,
    val fileSelectionHandler: ObroTiaAddDocumentProcessor,
    private val screenResultBuffer: TokenStore,
    private val alertPresenter: AlertDisplayer,
    private val fileSizeFormatter: ByteSizeFormatter,
    val projectRepository: ProjectRepository,
) : ViewModel(), DocumentFileStore {

    /**
     * A getter rather than a stored field, so each access reads the processor's current
     * `documentList`.
     */
    val fileStore: PromptDocumentsHolder get() = fileSelectionHandler.documentList

    /**
     * Holds the job of the most recently launched upload batch; each call to
     * `performDocumentsUpload` overwrites it.
     */
    private var uploadJob: Job? = null

    val stringProvider: ResourceProvider get() = resourceProvider

    /** The creation arguments, set once by [Inputs.initialize]. */
    @JvmField
    val activePromptFlow = MutableStateFlow<ObroTiaConfiguration?>(null)

    /** The definition of the prompt type being created. */
    @JvmField
    val selectedPromptFlow = MutableStateFlow<PromptDefinition?>(null)

    /** The chosen prompt definition and the analytics tracker, under the names the Java click handler reads. */
    @JvmField
    val promptDefinition: kotlinx.coroutines.flow.StateFlow<PromptDefinition?> = selectedPromptFlow

    @JvmField
    val analytics: UserAnalyticsTracker = analyticsReporter

    /** The prompt's participants, the current user included. */
    val selectedFilesFlow = MutableStateFlow<List<BaseParticipant>?>(null)

    /** The assignee, one of the participants, or none. */
    val selectedFileFlow = MutableStateFlow<Identifier<User, UUID>?>(null)

    /** The title the user typed. */
    val uploadingFlow = MutableStateFlow<String?>(null)

    /** The comment the user typed. */
    val errorFlow = MutableStateFlow<String?>(null)

    /** Related connections. */
    @JvmField
    val progressFlow = MutableStateFlow<List<Connection>?>(null)

    /** Related projects. */
    @JvmField
    val remoteFilesFlow = MutableStateFlow<List<Project>?>(null)

    /** Related tags. */
    @JvmField
    val uploadStatusFlow = MutableStateFlow<List<Tag>?>(null)

    /** Team visibility as the user set it with the switch, or null while it follows the participants. */
    @JvmField
    val switchChecked = MutableStateFlow<Boolean?>(null)

    /** Whether the team visibility switch shows an error; a toggle clears it. */
    @JvmField
    val switchErrorShown = MutableStateFlow(false)

    /**
     * Starts true and is cleared only when every step of `load` succeeds. A failure leaves it true
     * and sets `loadError` instead.
     */
    val isLoadingFlow = MutableStateFlow(true)

    /** True while the prompt is being submitted. */
    val isAnalyzingFlow = MutableStateFlow(false)

    /**
     * Progress of the document uploads. It starts `Idle`, moves to `InProgress` for each emitted
     * upload result, and returns to `Idle` once a batch ends.
     */
    private val uploadStateFlow = MutableStateFlow<UploadState>(UploadState.Idle)

    /**
     * Despite its name, this carries every screen event, not only alerts.
     */
    @JvmField
    val alertStore = EventStore()

    /** The screen's one-off events, posted directly or as the navigation they stand for. */
    inner class EventStore {
        // Created with this view model as its owner, so the channel is tied to the view model
        // rather than to any one screen instance.
        private val channel: EventChannel<ObroTiaEvent> = EventChannelFactory.create(this@ObroTiaViewModel)

        val flow: Flow<ObroTiaEvent> get() = channel.flow

        fun post(event: ObroTiaEvent) = channel.send(event)

        /** A navigation request, posted as the event it stands for. */
        fun post(navigation: ObroTiaNavigation) = navigate(navigation)

        /** A navigation request, under the name the Java dispatchers call. */
        fun send(navigation: ObroTiaNavigation) = navigate(navigation)

        // Maps each navigation request to the event the screen handles. Back and prompt-list
        // navigation both close the screen. Tag, participant, relation, type and project requests
        // carry their arguments over unchanged.
        fun navigate(navigation: ObroTiaNavigation): Unit = post(
            when (navigation) {
                ObroTiaNavigation.NavigateBack, ObroTiaNavigation.NavigateToPromptList -> ObroTiaEvent.Close
                is ObroTiaNavigation.NavigateToTagSelection -> ObroTiaEvent.OpenTags(navigation.selectedTagIds, navigation.unavailableTagIds)
                is ObroTiaNavigation.NavigateToParticipantSelection -> ObroTiaEvent.OpenParticipants(navigation.participants, navigation.relatedConnections)
                is ObroTiaNavigation.NavigateToRelatedConnectionSelection -> ObroTiaEvent.OpenRelatedConnections(navigation.participants, navigation.relatedConnections)
                is ObroTiaNavigation.NavigateToPelteRen -> ObroTiaEvent.OpenPelteRen(navigation.promptId)
                is ObroTiaNavigation.NavigateToPromptTypeSelection -> ObroTiaEvent.OpenPromptType(navigation.promptType)
                is ObroTiaNavigation.NavigateToProjectSelection -> ObroTiaEvent.OpenProjects(navigation.appliedProjects)
                // Projects picked while creating join the relations shown; the screen stays open for the
                // rest of the prompt (they are related to it once it is created).
                ObroTiaNavigation.NavigateToProjectsSaved -> return
            },
        )
    }

    /**
     * Returns an empty list until `resolveSelection` has set the participants.
     */
    fun selectedFiles(): List<BaseParticipant> = selectedFilesFlow.value.orEmpty()

    companion object {
        /** The participants, as the Java toolbar listener (app/callbacks/CallbackAdapter) reads them. */
        @JvmStatic
        fun selectedParticipants(viewModel: ObroTiaViewModel): List<BaseParticipant> = viewModel.selectedFiles()
    }

    /** The team visibility shown: gone where the definition has no toggle, else the user's choice or the participants' default. */
    val fileSources = lazy {
        // Emits nothing until both the configuration and the definition are non-null. The
        // participants and the switch value may still be null.
        combine(activePromptFlow.filterNotNull(), selectedPromptFlow.filterNotNull(), selectedFilesFlow, switchChecked) { config, definition, participants, checked ->
            val usage = DefinitionUsages.flagsFor(config.seedCommentDepth())
            when {
                // The cases are checked in order, so the first one that matches wins. A user who
                // is not privileged never sees the toggle, whatever the definition allows.
                currentUserRepository.currentUser?.isPrivileged != true -> TeamVisibility.GONE
                // `and` binds tighter than `!=`. For example, with usage 0b0101 and flags 0b0100,
                // `0b0100 != 0b0101` holds, so the toggle is hidden.
                definition.showTeamVisibilityToggleFlags and usage != usage -> TeamVisibility.GONE
                // The user's own switch choice overrides both the value in the arguments and the
                // default taken from the participants.
                checked != null -> TeamVisibility.fromBoolean(checked)
                config.isTeamVisible != null -> TeamVisibility.fromBoolean(config.isTeamVisible)
                // Defaults to checked as soon as any participant came from a connection. With only
                // the current user it stays unchecked.
                participants.orEmpty().any { it is ConnectionParticipant } -> TeamVisibility.CHECKED
                else -> TeamVisibility.UNCHECKED
            }
        }.stateIn(viewModelScope, SharingStarted.Eagerly, TeamVisibility.GONE)
    }

    /**
     * Two fields hold the same `Inputs` instance, so Kotlin and Java callers share one set of
     * handlers.
     */
    @JvmField
    val actions = Inputs()

    /** The same inputs under the name the Java click listener reads. */
    @JvmField
    val inputs: Inputs = actions

    /**
     * Built once per view model. Its flows are lazy, so no combining starts until the screen first
     * reads them.
     */
    val stateFlows = ScreenStateFlows()

    /** Renders this view model's state and events on the screen while it is started. */
    suspend fun observeViewModel(activity: ObroTiaActivity) {
        ObserveViewModelCoroutine(activity).observe()
    }

    /**
     * Runs the loading steps one after another. The first failure stops the remaining steps and is
     * recorded in `loadError` rather than rethrown.
     */
    private suspend fun load(configuration: ObroTiaConfiguration) {
        try {
            // The definition must be stored before `resolveSelection` runs, because that step
            // reads `selectedPromptFlow` to decide on a default assignee.
            val definition = promptRepository.definitionFor(configuration.type)
            selectedPromptFlow.value = definition
            resolveSelection(configuration)
            loadActivePrompt(configuration)
            loadRemoteFiles(configuration)
            handleFiles(configuration)
            // Reached only when every step above has succeeded, which is what lets the screen
            // leave its loading state.
            isLoadingFlow.value = false
        } catch (e: Throwable) {
            PromptKeys.obroTiaKey.log(LogLevel.ERROR, e) { "Failed to load prompt creation screen" }
            loadError.value = e
        }
    }

    /**
     * Read by `ScreenStateFlows.uiState`. While it is non-null, the screen state becomes an error
     * message instead of the view data.
     */
    private val loadError = MutableStateFlow<Throwable?>(null)

    /** The participants (the current user and those the arguments name) and the assignee. */
    suspend fun resolveSelection(configuration: ObroTiaConfiguration) {
        // If the definition is still null here, the default-assignee branch below cannot apply,
        // and the assignee falls back to the one in the arguments or to none.
        val definition = selectedPromptFlow.value
        val ids = configuration.participants.participantUserIds.orEmpty()
        val currentUserId = currentUserRepository.findCurrentUserId()
        // The current user is placed first, then duplicates are dropped. For example, current user
        // A with ids [B, A] resolves [A, B].
        val resolved = participantResolver.resolveParticipants(ArrayList((listOfNotNull(currentUserId) + ids).distinct()))
        selectedFilesFlow.value = resolved
        // An explicit assignee in the arguments wins. Otherwise the current user becomes assignee
        // only for a selectable assignment when the arguments ask for the default, and in every
        // other case there is none.
        selectedFileFlow.value = configuration.participants.assignee
            ?: if (definition?.assignmentType == ParticipantRole.SELECTABLE && configuration.participants.applyDefaultAssignee) currentUserId else null
    }

    /** The connections the prompt relates to. */
    suspend fun loadActivePrompt(configuration: ObroTiaConfiguration) {
        // Replaces the related connections with whatever the repository returns for the ids in the
        // arguments.
        progressFlow.value = connectionsRepository.getConnections(configuration.relatedConnectionIds)
    }

    /** The projects and tags the prompt starts with. */
    suspend fun loadRemoteFiles(configuration: ObroTiaConfiguration) {
        remoteFilesFlow.value = configurationProcessor.findInitialProjects(configuration)
        uploadStatusFlow.value = configurationProcessor.findInitialTags(configuration)
    }

    /** Documents already uploaded that the arguments name join the attachments. */
    suspend fun handleFiles(configuration: ObroTiaConfiguration) {
        // Adds each initial document to the holder that backs the attachment cells, in the order
        // the processor returns them.
        configurationProcessor.findInitialDocuments(configuration).forEach(fileStore::addDocument)
    }

    /** Files the arguments bring (a deep link's remote files, a share's local files) are uploaded. */
    fun loadDocuments(configuration: ObroTiaConfiguration) = uploadConfiguredDocuments(configuration)

    /** The prompt definition store (definitions by type). */
    val fileRepository: ObroTiaRepository get() = promptRepository

    /** Team visibility as the arguments or the switch set it last. */
    val alertFlow = MutableStateFlow(false)

    /** The strings of the screen's messages. */
    class StringProviderHolder(private val provider: ResourceProvider) {
        // Resolves a single string resource through the wrapped provider.
        fun getString(resId: Int): String = provider.getString(resId)
    }

    /** Documents the creation arguments bring (remote files of a deep link, local files of a share) are uploaded first. */
    private fun uploadConfiguredDocuments(configuration: ObroTiaConfiguration) {
        // Only builds the upload flows here; nothing uploads until `performDocumentsUpload`
        // collects them.
        val remoteUploads = configuration.documents.newRemoteDocuments.map { fileSelectionHandler.uploadRemoteFile(it) }
        val localUploads = configuration.documents.newLocalDocuments.map { fileSelectionHandler.uploadLocalFile(it) }
        // When the arguments bring no files, neither the limit refresh nor an upload batch is
        // started.
        if (remoteUploads.isNotEmpty() || localUploads.isNotEmpty()) {
            // Launched on its own, so refreshing the limits does not hold back the uploads.
            viewModelScope.launch { fileSelectionHandler.refreshUploadLimits() }
            // Remote files go before local ones, and the batch uploads them in that order.
            performDocumentsUpload(remoteUploads + localUploads)
        }
    }

    /**
     * Builds an alert with a title, a message and an okay button, all taken from string resources.
     */
    fun errorAlert(titleRes: Int, messageRes: Int): AlertViewData =
        AlertViewData(
            title = resourceProvider.getString(titleRes),
            message = resourceProvider.getString(messageRes),
            positiveActionText = resourceProvider.getString(R.string.alert_action_okay),
        )

    /**
     * Uploads the given files one after another.
     *
     * Every upload status is published to [uploadStateFlow]. As soon as all upload attempts
     * are performed, [uploadStateFlow] returns to [UploadState.Idle].
     *
     * Upload errors are mapped to user-visible alerts and collected; the first one is shown.
     */
    fun performDocumentsUpload(list: List<Flow<DocumentUploadResult>>) {
        // Each flow is collected to completion before the next begins, because `collect` suspends.
        // That is what makes the uploads run one after another.
        uploadJob = viewModelScope.launch {
            val errors = mutableListOf<AlertViewData>()
            // Each file's flow has its own `catch`, so one failed upload adds an alert and the
            // loop goes on with the next file.
            list.forEach { fileFlow ->
                fileFlow
                    .distinctUntilChanged()
                    .onEach {
                        // Every distinct result replaces the progress state with this file's name,
                        // its formatted size and its upload fraction.
                        val formattedSize = fileSizeFormatter.formatBytes(it.fileSize)
                        val title = resourceProvider.getString(R.string.document_upload_progress_title)
                        val message = resourceProvider.getString(
                            R.string.document_upload_progress_message,
                            it.filename,
                            formattedSize,
                        )

                        val uploadingProgress = it.status.fraction
                        uploadStateFlow.value = UploadState.InProgress(
                            title = title,
                            message = message,
                            progressFraction = uploadingProgress,
                        )
                    }
                    .catch { e ->
                        val logger = PromptKeys.obroTiaKey
                        // The more specific upload exceptions are checked before the general
                        // `DocumentUploadException`. Otherwise they would fall into the general
                        // alert.
                        val alert = when (e) {
                            is DocumentUploadFileTooBigException -> {
                                if (logger.isLoggable(LogLevel.DEBUG)) {
                                    logger.log(LogLevel.DEBUG, e, "Document upload failed due to being too large")
                                }
                                // The too-large message shows the allowed maximum, formatted the
                                // same way as the progress sizes.
                                val fileSize = fileSizeFormatter.formatBytes(e.maximumSize)
                                AlertViewData(
                                    title = resourceProvider.getString(R.string.document_upload_error_too_large_title),
                                    message = resourceProvider.getString(R.string.document_upload_error_too_large_message, fileSize),
                                    positiveActionText = resourceProvider.getString(R.string.alert_action_okay),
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
                                // logged as errors with the general alert.
                                val isConnectivityProblem = e.isConnectivityError()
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

            // Set only after every flow in the batch has finished, whether it succeeded or failed.
            uploadStateFlow.value = UploadState.Idle

            // Only the first alert is shown. For example, if the second of three files is too
            // large and the third hits a connectivity error, the user sees only the too-large
            // alert.
            if (errors.isNotEmpty()) {
                alertPresenter.show(errors.first())
            }
        }
    }

    // region DocumentFileStore (documents picked or captured on the creation screen)

    override fun saveFile(file: File, filename: String) {
        // Uploads the file with the video MIME type, under the given name.
        performDocumentsUpload(listOf(fileSelectionHandler.uploadCameraFile(MimeType.VIDEO_TYPE, file, filename)))
    }

    /**
     * Creates the file in the document repository's cache under the given name.
     */
    override fun fileFor(filename: String): File = fileSelectionHandler.documentRepository.createCacheFile(filename)

    override fun uploadUris(uris: List<Uri>) {
        // Every URI becomes its own upload flow, and all of them run in one sequential batch.
        performDocumentsUpload(uris.map { fileSelectionHandler.uploadFile(it) })
    }

    override fun removeUri(uri: Uri) = uploadUris(listOf(uri))

    override fun copyFile(file: File, newFilename: String) {
        // Same path as `saveFile`, but with the image MIME type and the new name.
        performDocumentsUpload(listOf(fileSelectionHandler.uploadCameraFile(MimeType.IMAGE_TYPE, file, newFilename)))
    }

    /**
     * Computed on every read from the display names of the documents currently attached.
     */
    override val titleMode: DocumentTitle
        get() = DocumentTitle.Automatic(fileStore.documents.map { it.displayName })

    // endregion

    /**
     * What the creation screen asks of the view model. [Inputs] carries the rest of the user's
     * actions; this part handles the documents.
     */
    open inner class UploadActions : OuterRef<ObroTiaViewModel>(this@ObroTiaViewModel) {
        val fileStore: PromptDocumentsHolder get() = this@ObroTiaViewModel.fileStore

        fun getOuter(): ObroTiaViewModel = this@ObroTiaViewModel
    }

    inner class Inputs : UploadActions() {

        /**
         * Exposes the outer view model to Java callers that only hold the inputs.
         */
        @JvmField
        val viewModel: ObroTiaViewModel = this@ObroTiaViewModel

        val prompts = Prompts()

        fun initialize(configuration: ObroTiaConfiguration) {
            // Set only once: a configuration change keeps what the user entered.
            if (activePromptFlow.value != null) return
            // The title and comment are copied into their flows right away, so the input fields
            // show them before `load` finishes.
            activePromptFlow.value = configuration
            uploadingFlow.value = configuration.title
            errorFlow.value = configuration.commentText
            // Loading runs in a coroutine while the configured uploads below start at the same
            // time. The two do not wait for each other.
            viewModelScope.launch { load(configuration) }
            uploadConfiguredDocuments(configuration)
        }

        fun onPromptTypeClicked() {
            // Does nothing until the definition has loaded.
            val type = selectedPromptFlow.value?.promptType ?: return
            alertStore.post(ObroTiaEvent.OpenPromptType(type))
        }

        fun onAddAttachmentClicked() {
            alertStore.post(ObroTiaEvent.ShowDocumentSources)
        }

        /** The user picks the kind of relation first; the popup's items open the matching selection screen. */
        fun onAddRelationClicked() {
            alertStore.post(ObroTiaEvent.ShowRelationTypes)
        }

        /**
         * Updates the selected participants and resets the assignee when it is no longer part of them.
         */
        fun onSelectionChanged(selection: ArrayList<BaseParticipant>) {
            val definition = selectedPromptFlow.value
            // Runs only for selectable assignment, and only when no participant in the new
            // selection matches the current assignee value.
            if (definition?.assignmentType == ParticipantRole.SELECTABLE && selection.none { it.user.identifier == selectedFileFlow.value }) {
                val configuration = activePromptFlow.value
                // With two or more participants and unassigned allowed, the assignee is cleared
                // instead of set to the current user.
                val usage = configuration?.let { DefinitionUsages.flagsFor(it.seedCommentDepth()) }
                // `and` binds tighter than `==`, so this tests that the unassigned flags contain
                // every usage bit.
                val isExtraSelected = usage != null && selection.size > 1 && definition.allowUnassignedFlags and usage == usage
                // For example, if assignee B is removed and [A, C] remain, the assignee becomes
                // none when unassigned is allowed. Otherwise it falls back to the current user.
                selectedFileFlow.value = if (isExtraSelected) null else currentUserRepository.cachedUserId()
            }
            // The selection is stored after the assignee, so both have changed by the time the
            // next combined state is built.
            selectedFilesFlow.value = selection
        }

        fun onTeamVisibilityChanged(isChecked: Boolean) {
            // Setting `switchChecked` makes the toggle follow this choice from now on, overriding
            // the arguments and the participant default.
            switchChecked.value = isChecked
            alertFlow.value = isChecked
        }

        fun onPromptCreated(promptId: Identifier<app.activity.Prompt, UUID>) {
            // Only records the analytics event, with an empty thread type if the definition has
            // not loaded. The prompt id is not used.
            analyticsReporter.trackEvent(
                AnalyticsEvent("addPromptDone_click", mapOf("threadType" to (selectedPromptFlow.value?.promptType?.label ?: ""))),
            )
        }

        /** Submits the prompt being created with the given definition and creation arguments. */
        fun startUpload(definition: PromptDefinition, configuration: ObroTiaConfiguration) {
            // Set before the launch, so the toolbar and inputs show the submitting state at once.
            isAnalyzingFlow.value = true
            viewModelScope.launch {
                PerformSubmitRequest(this@ObroTiaViewModel, configuration, definition, this@Inputs)()
            }
        }

        /** [startUpload] under the name the Java toolbar listener (app/callbacks/CallbackAdapter) calls. */
        fun submit(definition: PromptDefinition, configuration: ObroTiaConfiguration) = startUpload(definition, configuration)

        /** The participant chosen on the connection selection screen joins the prompt. */
        fun handleParticipantSelection() {
            // Results that are not person connections, or whose user is null, are ignored.
            val connection = screenResultBuffer.take<Connection>("obroTia_participantSelection") as? PersonConnection ?: return
            val user = connection.user ?: return
            // A user already among the participants is not added a second time.
            if (selectedFiles().none { it.user.identifier == user.identifier }) {
                selectedFilesFlow.value = selectedFiles() + ConnectionParticipant(connection, user)
            }
        }

        /** A newly chosen type starts the creation over with that type's definition. */
        fun handlePromptTypeSelected() {
            // Taking from the result buffer consumes the value stored under this key.
            val type = screenResultBuffer.take<ItemType>("obroTia_typeSelection") ?: return
            val configuration = activePromptFlow.value ?: return
            // Choosing the type that is already active changes nothing.
            if (configuration.type == type) return
            activePromptFlow.value = configuration.copy(type = type)
            // Only the type and its definition are swapped. The participants, text and relations
            // the user already entered stay as they are.
            selectedPromptFlow.value = promptRepository.definitionFor(type)
        }

        fun handleProjectSelection() {
            val projectIds = screenResultBuffer.take<Collection<Identifier<Project, UUID>>>("obroTia_projectSelection") ?: return
            // The new project ids are added in a coroutine, since `addProjectIds` suspends.
            viewModelScope.launch { addProjectIds(projectIds.toSet()) }
        }

        fun handleRelatedConnectionSelection() {
            val connection = screenResultBuffer.take<Connection>("obroTia_relatedConnectionSelection") ?: return
            // A connection whose key is already listed is not added again.
            if (progressFlow.value.orEmpty().none { it.key == connection.key }) {
                progressFlow.value = progressFlow.value.orEmpty() + connection
            }
        }

        fun handleTagSelection() {
            val tags = screenResultBuffer.take<Collection<Tag>>("obroTia_tagSelection") ?: return
            // Tags replace the whole list, unlike connections, which are appended one at a time.
            uploadStatusFlow.value = tags.toList()
        }

        inner class Prompts {
            fun onSubmitPromptClicked() {
                // Submitting does nothing until both the configuration and the definition have
                // loaded.
                val configuration = activePromptFlow.value ?: return
                val definition = selectedPromptFlow.value ?: return
                startUpload(definition, configuration)
            }
        }
    }

    inner class ScreenStateFlows {

        val uiState: Lazy<Flow<ViewState<ObroTiaViewData>>> = lazy {
            // Since `selectedFilesFlow` passes through `filterNotNull`, nothing is presented until
            // `resolveSelection` has set the participants.
            val inputs = combine(activePromptFlow.filterNotNull(), selectedPromptFlow.filterNotNull(), uploadingFlow, errorFlow, ::Input)
            val selection = combine(selectedFilesFlow.filterNotNull(), selectedFileFlow, progressFlow, remoteFilesFlow, uploadStatusFlow, ::Selection)
            // The attached documents are read from the holder when the view data is built; their
            // flow only makes a new list render again.
            val flags = combine(isAnalyzingFlow, isLoadingFlow, fileStore.documentsState) { isSubmitting, isLoading, _ -> isSubmitting to isLoading }
            val presenting = combine(inputs, selection, fileSources.value, flags) { input, chosen, teamVisibility, (isSubmitting, isLoading) ->
                if (isLoading) ViewState.Loading() else ViewState.Presenting(viewData(input, chosen, teamVisibility, isSubmitting))
            }
            // A non-null load error replaces whatever `presenting` last emitted with the error
            // message.
            combine(presenting, loadError) { state, error ->
                if (error != null) ViewState.Error(stringProvider.getString(R.string.prompt_creation_error_message_load_issues)) else state
            }.catch { e ->
                PromptKeys.obroTiaKey.log(LogLevel.ERROR, e) { "Failed to load prompt creation screen" }
                emit(ViewState.Error(stringProvider.getString(R.string.prompt_creation_error_message_load_issues)))
            }
        }

        val actionState: Lazy<Flow<ToolbarViewData?>> = lazy {
            // Combines the active and total prompt quotas into the toolbar subtitle.
            val limits = combine(
                entitlementsRepository.quotaBenefitStream(EntitlementType.ACTIVE_PROMPT_COUNT),
                entitlementsRepository.quotaBenefitStream(EntitlementType.PROMPT_COUNT),
            ) { active, total -> mapLimitIndicator(active, total) }
            val inputs = combine(activePromptFlow.filterNotNull(), selectedPromptFlow.filterNotNull(), uploadingFlow, errorFlow, ::Input)
            // Recomputed on any change to title, comment, participants or submitting, so the
            // submit button follows the inputs.
            combine(limits, inputs, selectedFilesFlow.filterNotNull(), isAnalyzingFlow) { subtitle, input, participants, isSubmitting ->
                ToolbarStream(subtitle, canSubmit(input, participants), isSubmitting)
            }
        }

        val documentUploadState: Flow<UploadState> get() = uploadStateFlow

        val events: Flow<ObroTiaEvent> get() = alertStore.flow
    }

    private data class Input(
        val configuration: ObroTiaConfiguration,
        val definition: PromptDefinition,
        val title: String?,
        val comment: String?,
    ) {
        /**
         * Recomputed on every read from the seed comment depth.
         */
        val usage: Int get() = DefinitionUsages.flagsFor(configuration.seedCommentDepth())

        /**
         * True only when the flags contain every usage bit. For example, with usage 0b0101, flags
         * 0b0111 allow it and flags 0b0100 do not.
         */
        fun allows(flags: Int) = flags and usage == usage
    }

    private data class Selection(
        val participants: List<BaseParticipant>,
        val assignee: Identifier<User, UUID>?,
        val connections: List<Connection>?,
        val projects: List<Project>?,
        val tags: List<Tag>?,
    )

    /**
     * Gathers three checks and passes them to `SubmitButtonEnabled`, whose result is returned.
     */
    private fun canSubmit(input: Input, participants: List<BaseParticipant>): Boolean {
        val title = input.title
        /**
         * The title is checked only when this definition shows it. If it is shown, it must be
         * non-blank and no longer than the resource limit.
         */
        val titleValid = !input.allows(input.definition.showTitleFlags) ||
            !title.isNullOrBlank() && title.length <= stringProvider.getInteger(R.integer.promptTitleMaxLength)
        /**
         * A null comment counts as length 0, so it always passes.
         */
        val commentValid = (input.comment?.length ?: 0) <= stringProvider.getInteger(R.integer.commentMaxLength)
        /**
         * With only the current user among the participants (size 1), the definition must allow
         * personal prompts.
         */
        val participantsValid = participants.size > 1 || input.allows(input.definition.allowPersonalFlags)
        return SubmitButtonEnabled(titleValid, commentValid, participantsValid)
    }

    private fun viewData(input: Input, chosen: Selection, teamVisibility: TeamVisibility, isSubmitting: Boolean): ObroTiaViewData {
        val definition = input.definition
        val seedComment = input.configuration.seedComment
        // The seed comment is shown only when it has an id and the definition allows it for this
        // usage.
        val seedCommentText = seedComment.text?.takeIf { seedComment.id != null && input.allows(definition.showSeedCommentFlags) }
        return ObroTiaViewData(
            typeSelectionText = TypeSelectionStream(this)(input.configuration, definition),
            title = TitleInputViewData(input.allows(definition.showTitleFlags), !isSubmitting, input.title),
            seedCommentText = seedCommentText?.let { stringProvider.getString(R.string.prompt_creation_seed_comment, it) },
            participants = participantsViewData(input, chosen),
            comment = CommentInputViewData(input.allows(definition.showCommentFlags), !isSubmitting, input.comment),
            documents = AttachmentsViewData(
                showAttachmentsSection = input.allows(definition.showAttachmentsFlags),
                showAddAttachment = input.allows(definition.showAttachmentsFlags) && !isSubmitting,
                documentCells = fileStore.documents.map { it.toCell() },
            ),
            relationCells = relationCells(chosen),
            teamVisibility = teamVisibility,
            showLoadingOverlay = isSubmitting,
        )
    }

    private fun Document.toCell() = DocumentCellViewData(id, displayName, mostRecent.fileExtension.rawValue, status)

    private fun participantsViewData(input: Input, chosen: Selection): ParticipantsViewData {
        val definition = input.definition
        // Assigning is possible only for selectable assignment. Otherwise no participant is marked
        // assigned, assignable or unassignable.
        val canAssign = definition.assignmentType == ParticipantRole.SELECTABLE
        val selection = chosen.participants.map { participant ->
            val id = participant.user.identifier
            val isAssigned = canAssign && chosen.assignee == id
            ParticipantSelectionViewData(
                userId = id,
                avatar = app.avatar.AvatarData(participant.user.initials, participant.user.avatarPath, participant.displayName.orEmpty(), !participant.isActive),
                isAssigned = isAssigned,
                isClickable = canAssign || participant !is CurrentUserParticipant,
                isAssignable = canAssign && !isAssigned,
                isUnassignable = isAssigned && input.allows(definition.allowUnassignedFlags),
                isRemovable = participant !is CurrentUserParticipant,
            )
        }
        // The validator's minimum-participant banner takes precedence. Only when there is none
        // does the assignment statement appear, and only if an assignee is set and assigning is
        // possible.
        val guidingStatement = participantsValidator.minimumParticipantsBanner(definition, input.configuration.seedCommentDepth(), chosen.participants)
            ?: chosen.assignee?.takeIf { canAssign }?.let { assignee ->
                val name = chosen.participants.firstOrNull { it.user.identifier == assignee }?.displayName.orEmpty()
                val text = if (assignee == currentUserRepository.cachedUserId()) {
                    stringProvider.getString(R.string.prompt_creation_guiding_task_assigned_you)
                } else {
                    stringProvider.getString(R.string.prompt_creation_guiding_task_assigned_other, name)
                }
                GuidingStatementViewData(text, AttrColor(R.attr.colorBrandActive))
            }
        return ParticipantsViewData(selection, guidingStatement)
    }

    private fun relationCells(chosen: Selection): List<RelationCellViewData> {
        val tags = chosen.tags.orEmpty().map {
            RelationCellViewData(app.activity.ThreadKey.TagKey(it.id), R.drawable.ic_tag, stringProvider.getString(R.string.relation_type_cd_tag), it.label, true)
        }
        val projects = chosen.projects.orEmpty().map {
            RelationCellViewData(app.activity.ThreadKey.ProjectKey(it.id), R.drawable.ic_project, stringProvider.getString(R.string.relation_type_cd_project), it.name, true)
        }
        val connections = chosen.connections.orEmpty().map {
            val isPerson = it is PersonConnection
            RelationCellViewData(
                app.activity.ThreadKey.ExplicitConnectionKey(it.key),
                if (isPerson) R.drawable.ic_person else R.drawable.ic_organization,
                stringProvider.getString(if (isPerson) R.string.relation_type_cd_person else R.string.relation_type_cd_organization),
                it.displayName,
                true,
            )
        }
        // Tags come first, then projects, then connections, each in the order it is stored.
        return tags + projects + connections
    }

}
