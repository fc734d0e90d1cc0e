/*
 * Drives the connection detail screen: once configureWith supplies a connection id, the connection
 * is observed and combined with the team visibility mode to build the header, prompt and document
 * view state and the toolbar state. Taps arrive through Inputs, and navigation ones become
 * ConnectionDetailEffect values on the effect channel, while prompt status actions, hiding and
 * creation call their collaborators directly. File picks share one upload pipeline, whose job is
 * kept so it can be cancelled. The prompt and document lists last emitted to the view state are
 * cached in fields for synchronous lookups and document titles.
 */
package com.brivotor.app.connectiondetail.ui.detail

import app.actionsheet.ActionSheetPresenter
import app.clicks.OuterRef
import app.alert.AlertDisplayer
import app.alert.AlertViewData
import app.analytics2.AnalyticsEvent
import app.analytics2.UserAnalyticsTracker
import android.net.Uri
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.ui.actionsheet.ActionSheetListener
import app.data.ByteSizeFormatter as AttachmentPicker
import app.data.ShortFileSizeFormatter
import app.attachments.FileOpener
import app.attachments.MimeType
import com.brivotor.android.getbusy.R
import com.brivotor.app.obrotia.ui.create.ObroTiaNavigator
import com.brivotor.libraries.commonuiview.impl.alert.RealAlertPresenter
import app.connectiondetail.ConnectionDetailVisibilityMode
import app.connectiondetail.ToolbarStateMapper
import app.connectiondetail.ConnectionDetailSection
import app.connectiondetail.documents2.DocumentCellViewData
import com.brivotor.app.prompts.ui.actions.PromptAction
import app.prompts.actions.PromptActionType
import kotlinx.coroutines.coroutineScope
import app.connectiondetail.ToolbarViewDataFlow
import app.connectiondetail.ClearTeamViewPreference
import app.connections.model.Connection
import app.connections.model.ConnectionsRepository
import app.connections.model.ConnectionsSynchronizer
import app.connectiondetail.sync.ConnectionDetailRepository
import app.connectiondetail.sync.ConnectionDetailSynchronizer
import app.connectiondetail.sync.UploadRepository
import app.documents.model.Document
import app.documents.model.DocumentsRepository
import events.EventChannel as EffectChannel
import events.EventChannelFactory
import identifiers.Identifier
import connection.ConnectionDetailLogs
import app.logging3.logError
import app.snackbar.Navigator
import app.preferences.PreferencesStore
import app.profile2.ProfileRepository
import app.prompt2.ObroTiaConfiguration
import app.activity.ItemType
import app.activity.Prompt
import app.prompts.actions.PromptStatusActionCoordinator
import app.realtime.ChannelEventFlows
import refresh.refreshWhileActive
import app.resources.ContextResourceProvider
import app.navigation.state.TokenStore
import app.ui.actionsheet.ActionSheetListener as ScreenNavigator
import app.nav.ViewSection
import app.coroutines.createDefaultFlow
import app.snackbar.Navigator as SnackbarHost
import app.snackbar.SnackbarMessage
import app.resources2.ResourceProvider
import app.network.performSync
import app.documents.titles.DocumentFileStore
import app.documents.titles.DocumentTitle
import eventproperties.connectionProperties as analyticsProperties
import app.data.CleanupStep
import app.connectiondetail.documents2.UploadState
import app.user.CurrentUserRepository
import app.clicks.StateFlowBridgeKt.stateFlowOf
import java.io.File
import app.connectiondetail.ConnectionDetailViewData
import app.connectiondetail.ConnectionViewDataBuilder
import app.connectiondetail.DocumentUploadErrorMapper
import app.connectiondetail.MappedViewStateFlow
import app.connectiondetail.UploadProgressHandler
import app.documents.model.DocumentUploadResult
import app.views.ViewState
import java.util.UUID
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.conflate
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

/**
 * Implements CleanupStep through clean and DocumentFileStore through the file and upload overrides
 * further down.
 */
class ConnectionDetailViewModel(
    val connectionRepository: ConnectionsRepository,
    val documentRepository: ConnectionDetailRepository,
    val attachmentRepository: ConnectionDetailSynchronizer,
    val connectionSource: ConnectionsSynchronizer,
    val currentUserRepository: CurrentUserRepository,
    val documentSaver: DocumentsRepository,
    val fileResolver: ProfileRepository,
    private val keyValueStorage: PreferencesStore,
    val uploadRepository: UploadRepository,
    val promptRepository: ChannelEventFlows,
    val obroTiaNavigator: ObroTiaNavigator,
    screenNavigator: ActionSheetPresenter,
    alertPresenter: RealAlertPresenter,
    snackbarHost: Navigator,
    val documentPicker: FileOpener,
    private val featureFlags: PromptStatusActionCoordinator,
    @JvmField
    val analyticsReporter: UserAnalyticsTracker,
    val connectionMapper: ToolbarStateMapper,
    attachmentPicker: ShortFileSizeFormatter,
    val screenResultBuffer: TokenStore,
    stringResolver: ContextResourceProvider
) : ViewModel(),
    CleanupStep,
    DocumentFileStore {

    // Kept under their general types
    val screenNavigator: ScreenNavigator = screenNavigator
    @JvmField
    val alertPresenter: AlertDisplayer = alertPresenter
    val snackbarHost: SnackbarHost = snackbarHost
    val attachmentPicker: AttachmentPicker = attachmentPicker
    @JvmField
    val stringResolver: ResourceProvider = stringResolver

    /**
     * Holds the most recently launched upload so cancelDocumentUpload can cancel it;
     * uploadAttachment overwrites it on each new upload, so only the latest one is reachable here.
     */
    private var uploadJob: Job? = null

    /**
     * Written by the onEach in Outputs.viewState each time the repository emits, so it stays null
     * until that flow is collected; findPrompt searches this list and pendingPrompts together.
     */
    var prompts: List<Prompt>? = null
    var pendingPrompts: List<Prompt>? = null

    @JvmField
    val inputs = Inputs()
    val outputs = Outputs()

    /**
     * Null until configureWith is called; every consumer applies filterNotNull, so no connection,
     * prompt or document work starts before a configuration arrives.
     */
    val configurationState: MutableStateFlow<Configuration?> = MutableStateFlow(null)
    /**
     * Lazy, and shared eagerly in viewModelScope from first access; flatMapLatest drops the
     * observation of the previous connection id whenever a new configuration is set, and the value
     * stays null until the repository emits.
     */
    val connectionFlow: StateFlow<Connection?> by lazy {
        configurationState
            .filterNotNull()
            .flatMapLatest { configuration -> connectionRepository.observeConnection(configuration.connectionId) }
            .stateIn(viewModelScope, SharingStarted.Eagerly, null)
    }

    /**
     * Refreshed by the documents observer inside Outputs.viewState and read by titleMode together
     * with pendingDocuments.
     */
    var documents: List<Document>? = null
    var pendingDocuments: List<Document>? = null
    /**
     * Seeded from the stored teamViewEnabled flag, which defaults to false, so a fresh install
     * starts in ME; onTeamModeToggled writes both this flow and the flag.
     */
    val teamModeState: MutableStateFlow<ConnectionDetailVisibilityMode> = MutableStateFlow(
        if (keyValueStorage.preferences.getBoolean("teamViewEnabled", false)) {
            ConnectionDetailVisibilityMode.TEAM
        } else {
            ConnectionDetailVisibilityMode.ME
        }
    )

    /**
     * Re-resolves the mode on each change instead of passing the raw value through, so a user
     * without several teams gets NONE even after toggling; a replay of one lets each later combine
     * start from the current mode.
     */
    private val teamFlowLazy by lazy {
        teamModeState
            .map { resolveTeamMode() }
            .shareIn(viewModelScope, SharingStarted.Eagerly, replay = 1)
    }
    /**
     * Upload progress for the screen, set back to Idle when an upload is cancelled.
     */
    val uiState: MutableStateFlow<UploadState> = MutableStateFlow(UploadState.Idle)
    /**
     * Consumed by the screen, which turns each ConnectionDetailEffect into a launch.
     */
    val effects: EffectChannel<ConnectionDetailEffect> = EventChannelFactory.create(this)

    init {
        // collectLatest cancels a running prompt sync when a new configuration arrives, so only
        // the latest connection's prompts are synced.
        viewModelScope.launch {
            configurationState.filterNotNull().collectLatest { configuration -> inputs.loadPrompts(configuration) }
        }
        refreshWhileActive(connectionFlow, viewModelScope)
    }

    // The team mode only applies to users who belong to a team
    private fun resolveTeamMode(): ConnectionDetailVisibilityMode {
        // Example: a null user, or one whose hasManyTeams is false, gets NONE whatever the stored
        // mode is; a user with several teams and teamModeState TEAM gets TEAM.
        val user = currentUserRepository.currentUser
        val hasTeams = (user != null && user.hasManyTeams)
        return if (hasTeams) {
            teamModeState.value
        } else {
            ConnectionDetailVisibilityMode.NONE
        }
    }

    inner class Inputs : OuterRef<ConnectionDetailViewModel>(this@ConnectionDetailViewModel) {
        @JvmField
        val viewModel: ConnectionDetailViewModel = this@ConnectionDetailViewModel

        fun configureWith(configuration: Configuration) {
            // Configuration is a data class, so setting the same connection id again gives an
            // equal value that the state flow ignores, and nothing reloads.
            configurationState.value = configuration
        }

        /** Keeps the connection, its prompts, documents and profile synced while the screen observes (suspends until cancelled). */
        suspend fun bindTo() = coroutineScope { RefreshInputs(viewModel, this@Inputs).refresh(this) }

        fun didTapRetryButton() {
            // Launched in viewModelScope, so the retry outlives the caller and is cancelled only
            // when the view model is cleared.
            viewModelScope.launch { OnErrorRetryButtonClickedCoroutine() }
        }

        fun didTapEditConnection() {
            // Tapping before the connection has loaded does nothing.
            val connection = connectionFlow.value ?: return
            effects.send(ConnectionDetailEffect.LaunchConnectionEdit(connection.key, connection.isPerson))
        }

        fun onViewProfileClicked() = viewContactProfile()

        fun onTeamModeToggled(isEnabled: Boolean) {
            // Persists the choice first and then updates the flow; the new value reaches viewState
            // through teamFlowLazy, which reloads prompts and documents for the new mode.
            keyValueStorage.edit { TeamViewEnabledEditor(isEnabled)(this) }
            teamModeState.value = if (isEnabled) ConnectionDetailVisibilityMode.TEAM else ConnectionDetailVisibilityMode.ME
        }

        fun contentTypeClicked(section: ConnectionDetailSection) {
            // Without a configuration no effect is sent; the mode is resolved at tap time, so
            // users without several teams pass NONE.
            val connectionId = configurationState.value?.connectionId ?: return
            val teamMode = resolveTeamMode()
            effects.send(
                when (section) {
                    ConnectionDetailSection.PROJECTS -> ConnectionDetailEffect.LaunchAllProjects(connectionId, teamMode)
                    ConnectionDetailSection.PROMPTS -> ConnectionDetailEffect.LaunchAllPrompts(connectionId, teamMode)
                    ConnectionDetailSection.DOCUMENTS -> ConnectionDetailEffect.LaunchAllDocuments(connectionId, teamMode)
                }
            )
        }

        fun onPromptCellClicked(promptId: Identifier<Prompt, UUID>) {
            effects.send(ConnectionDetailEffect.LaunchPelteRen(promptId, null))
        }

        fun onPromptStatusActionClicked(promptId: Identifier<Prompt, UUID>, action: PromptAction) {
            // Unknown ids, such as those of prompts not yet loaded, are ignored.
            val prompt = findPrompt(promptId) ?: return
            featureFlags.onStatusActionClicked(prompt, action)
        }

        fun onPromptCardActionClicked(promptId: Identifier<Prompt, UUID>, actionType: PromptActionType) {
            effects.send(ConnectionDetailEffect.LaunchPelteRen(promptId, actionType))
        }

        fun onDocumentCellClicked(cell: DocumentCellViewData) {
            effects.send(ConnectionDetailEffect.LaunchDocumentDetail(cell.id))
        }

        /**
         * relatedConnectionIds is empty when no configuration has been set; otherwise it holds the
         * single configured id.
         */
        fun startObroTia(type: ItemType) {
            obroTiaNavigator.startCreationFromTopActivity(
                ObroTiaConfiguration(
                    addedVia = ViewSection.CONNECTION_DETAIL,
                    type = type,
                    relatedConnectionIds = listOfNotNull((configurationState.value)?.connectionId)
                )
            )
        }

        fun viewContactProfile() {
            // The analytics event is tracked before the navigation effect is sent, and neither
            // happens while the connection is still null.
            val data = connectionFlow.value ?: return
            analyticsReporter.trackEvent(
                AnalyticsEvent("contactViewProfile_click", analyticsProperties(data))
            )
            effects.send(ConnectionDetailEffect.LaunchConnectionProfile(data.key))
        }

        fun findPrompt(promptId: Identifier<Prompt, UUID>): Prompt? {
            // Loaded prompts are searched before pending ones, so if both lists hold the same id,
            // the loaded entry wins.
            return (prompts.orEmpty() + pendingPrompts.orEmpty()).firstOrNull { it.promptId == promptId }
        }

        suspend fun loadPrompts(configuration: Configuration) {
            performSync("connection prompts") {
                attachmentRepository.syncPromptsForConnection(configuration.connectionId)
            }
        }

        fun hideConnection(connection: Connection) {
            // Failures are logged and reported in a snackbar instead of being rethrown, so the
            // caller never sees them.
            viewModelScope.launch {
                try {
                    connectionRepository.hideConnection(connection.key)
                } catch (e: Throwable) {
                    ConnectionDetailLogs.connectionDetailLogger.logError(e) { "Failed to hide connection" }
                    snackbarHost.show(
                        SnackbarMessage(
                            text = stringResolver.getString(R.string.connection_detail_snackbar_hide_failed),
                            duration = -1
                        ),
                        null
                    )
                }
            }
        }

        /** Stops the running upload; its progress dialog closes. */
        fun cancelDocumentUpload() {
            uploadJob?.cancel()
            uiState.value = UploadState.Idle
        }
    }

    inner class Outputs {
        /**
         * The connection's header, its active prompts and documents (those of the team in team
         * mode): loading until all are read, an error state if reading fails.
         */
        val viewState: StateFlow<ViewState<ConnectionDetailViewData>> by lazy {
            // flatMapLatest rebuilds the inner combine whenever the connection or the resolved
            // team mode changes, so profile, prompts, documents and download ids are observed
            // again for that pair; ConnectionViewDataBuilder merges the latest emission of each.
            combine(connectionFlow.filterNotNull(), teamFlowLazy, ::Pair)
                .flatMapLatest { (connection, teamMode) ->
                    combine(
                        fileResolver.getConnectionProfile(connection.key),
                        documentRepository.observePrompts(connection, teamMode).onEach { prompts = it },
                        documentRepository.observe(connection.key, teamMode).onEach { documents = it },
                        documentSaver.observeOngoingDownloadIds(),
                        ConnectionViewDataBuilder(this@ConnectionDetailViewModel, connection, teamMode)::invoke,
                    )
                }
                .let { viewData -> MappedViewStateFlow(viewData, this) }
                .catch { handleViewStateError(this, it) }
                .stateIn(viewModelScope, createDefaultFlow(), ViewState.Loading())
        }

        val toolbarState by lazy {
            // Null until the first non-null connection has been mapped through connectionMapper.
            connectionFlow
                .filterNotNull()
                .let { connections -> ToolbarViewDataFlow(connections, connectionMapper) }
                .stateIn(viewModelScope, createDefaultFlow(), null)
        }

        val filteredConnectionFlow by lazy {
            // Pairs each document emission with the toolbar value read at that moment; a toolbar
            // change on its own does not re-emit, and the flow is null before the first document
            // list arrives.
            val viewStates = combine(connectionFlow.filterNotNull(), teamFlowLazy, ::Pair)
                .flatMapLatest { (connection, teamMode) -> documentRepository.observe(connection.key, teamMode) }
                .map { detail -> ViewState.Presenting(detail to toolbarState.value) }
                .catch { uiState.value = UploadState.Idle }
            stateFlowOf(null, viewStates, viewModelScope, createDefaultFlow())
        }
    }

    /**
     * Both this and saveFile feed uploadAttachment, and they differ only in the MIME type passed
     * to getAttachmentFlow.
     */
    override fun copyFile(file: File, fileName: String) =
        uploadAttachment(
            flow = uploadRepository.getAttachmentFlow(MimeType.IMAGE_TYPE, file, fileName)
        )

    /**
     * Resolves the name against the upload repository's file store.
     */
    override fun fileFor(name: String): File = uploadRepository.files.fileFor(name)

    override fun saveFile(file: File, fileName: String) =
        uploadAttachment(
            flow = uploadRepository.getAttachmentFlow(MimeType.VIDEO_TYPE, file, fileName)
        )

    override fun uploadUris(fileUris: List<Uri>) {
        // Only the first URI is uploaded; an empty list is ignored.
        val uri = fileUris.firstOrNull() ?: return
        removeUri(uri)
    }

    override suspend fun clean() {
        keyValueStorage.edit { ClearTeamViewPreference(this) }
    }

    /**
     * Builds an alert with a single okay action and no negative button, resolving every text
     * through stringResolver.
     */
    fun buildAlertDialog(titleId: Int, messageId: Int) = AlertViewData(
        title = stringResolver.getString(titleId),
        message = stringResolver.getString(messageId),
        negativeActionText = null,
        positiveActionText = stringResolver.getString(R.string.alert_action_okay)
    )

    override val titleMode: DocumentTitle
        get() {
            // Example: documents holding one document named Plan and pendingDocuments null give
            // Automatic over a list containing only Plan; before the view state has emitted, the
            // list is empty.
            val latestDocuments = documents.orEmpty() + pendingDocuments.orEmpty()
            return DocumentTitle.Automatic(
                latestDocuments.map { it.displayName }
            )
        }

    private fun uploadAttachment(flow: Flow<DocumentUploadResult>) {
        analyticsReporter.trackEvent(AnalyticsEvent("addAttachment_uploadDocument_click", emptyMap()))
        // conflate lets a slow progress handler skip intermediate emissions, failures go to
        // DocumentUploadErrorMapper, and the job is stored so cancelDocumentUpload can stop it;
        // the analytics event is tracked before the upload starts.
        uploadJob = flow
            .conflate()
            .onEach(UploadProgressHandler(this)::onUploadProgress)
            .catch { DocumentUploadErrorMapper(this@ConnectionDetailViewModel)(it) }
            .launchIn(viewModelScope)
    }

    override fun removeUri(fileUri: Uri) {
        // Every URI upload, including the one from uploadUris, runs through this path.
        uploadAttachment(flow = uploadRepository.uploadFromUri(fileUri))
    }

    /**
     * Equality covers only the connection id, which is what the state flow compares in
     * configureWith.
     */
    data class Configuration(
        val connectionId: Identifier<Connection, UUID>
    )
}
