/*
 * Backs the read-and-sign list screen for one prompt. Once a Configuration arrives, it downloads
 * the prompt's attachments through the state controller. It then turns the controller's
 * per-attachment states into flows for the sections, the toolbar and the overall view state.
 * viewState combines the configuration, the sections and busyState, and the init block keeps it
 * collected for the ViewModel's life. User input comes in through SigningActions, which opens each
 * attachment's signing screen on the top activity, retries downloads, submits, and asks before
 * leaving when there is progress. Screen-level signals go out on events, and signing failures are
 * turned into logs and alerts by handleError.
 */
package com.brivotor.app.pelteren.ui.signing

import app.logging3.log
import app.clicks.OuterRef
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.activity.Attachment
import app.activity.Prompt
import app.alert.AlertDialogHelper
import app.alert.AlertDisplayer
import app.alert.AlertViewData
import app.analytics2.AnalyticsEvent
import app.analytics2.AnalyticsReporter
import app.dto.isConnectivityIssue
import events.EventChannel
import events.EventChannelFactory
import app.formfields.FillFormElement
import app.formfields.ReadSignToolbarViewData
import app.formfields.TopActivityHolder
import identifiers.Identifier
import app.logging3.LogLevel
import app.navigation.state.ScreenResultBuffer
import app.prompts.model.PromptsRepository
import app.resources.ContextResourceProvider
import app.resources2.StringResources
import app.theme.FlowUtils
import com.brivotor.android.getbusy.R
import com.brivotor.libraries.commonuiview.impl.alert.RealAlertPresenter
import kotlinx.coroutines.ExperimentalCoroutinesApi
import app.resources2.stringId
import app.resources2.formatString
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.Flow
import app.views.ViewState
import app.formfields.observePromptWithAttachments
import app.formfields.ToolbarFlatMapLambda
import app.formfields.ViewStateFlatMapLambda
import app.formfields.PresentingStateFlow2
import app.formfields.PresentingStateFlow
import app.formfields.RetryAttachmentDownloadRunner
import app.formfields.DownloadAttachmentsRunner
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.flow.stateIn
import prompts.keys.PelteRenKeys
import java.util.UUID
import java.util.concurrent.CancellationException

class DocumentSigningViewModel(
    val stateController: DocumentSigningStateController,
    val signingRepository: PromptsRepository,
    realAlertPresenter: RealAlertPresenter,
    private val analyticsReporter: AnalyticsReporter,
    private val screenResultBuffer: ScreenResultBuffer,
    private val topActivityHolder: TopActivityHolder,
    contextResourceProvider: ContextResourceProvider,
) : ViewModel() {
    /**
     * Every alert in this class goes through AlertDialogHelper.show with this displayer.
     */
    private val alertController: AlertDisplayer = realAlertPresenter
    val stringResources: StringResources = contextResourceProvider

    @JvmField
    val actions = SigningActions()
    val flows = SigningFlows()

    /**
     * Null until onConfigurationChanged publishes one. While it is null, viewState maps to null,
     * toolbarState emits nothing, and the open and retry actions return without effect.
     */
    val configurationState = MutableStateFlow<Configuration?>(null)
    /**
     * Lazy because it reads outputs and busyState, which are declared below. The init block first
     * touches it after both are set, whereas an eager initializer would run while they are still
     * null. combine waits for each source to emit once, so the value stays null until a
     * configuration is set and sectionsState has produced a list. For example, a set configuration
     * with two loaded attachments and no submit running gives two sections with
     * showProgressOverlay false.
     */
    val viewState: StateFlow<ReadSignViewData?> by lazy {
        combine(
            configurationState,
            outputs.sectionsState,
            busyState,
        ) { config, sections, showProgressOverlay ->
            config?.let { ReadSignViewData(sections = sections, showProgressOverlay = showProgressOverlay) }
        }.stateIn(
            scope = viewModelScope,
            started = FlowUtils.defaultSharingStarted(),
            initialValue = null
        )
    }

    /**
     * Set by submit while signing runs. It feeds showProgressOverlay, turns off confirm in
     * SigningFlows.stateFlow, and makes submit and confirmClose return early.
     */
    val busyState = MutableStateFlow(false)
    val events: EventChannel<ReadSignEvent> = EventChannelFactory.bufferTrySkipOldest(this)

    /** The list's streams: its sections, toolbar and view state. */
    val outputs = Outputs()
    val uiState: Outputs get() = outputs

    /** The list screen's state, once it is configured. */
    val stateFlow: Flow<ReadSignViewData> get() = viewState.filterNotNull()

    init {
        // Keeps one collector on viewState for the ViewModel's lifetime, so its combine stays
        // subscribed whatever sharing policy defaultSharingStarted applies.
        viewState.launchIn(viewModelScope)
    }

    /**
     * Compared by value in onConfigurationChanged, so a Configuration with the same promptId is
     * ignored.
     */
    data class Configuration(val promptId: Identifier<Prompt, UUID>)

    // The name older pieces of the list give its actions.
    typealias Inputs = SigningActions

    @OptIn(ExperimentalCoroutinesApi::class)
    inner class Outputs {
        val viewModel: DocumentSigningViewModel get() = this@DocumentSigningViewModel
        val owner: DocumentSigningViewModel get() = this@DocumentSigningViewModel

        /** One section per attachment, following each attachment's signing state. */
        val sectionsState: Flow<List<ReadSignViewData.Section>> by lazy {
            // A null list is skipped. Each new list makes flatMapLatest drop the per-attachment
            // flows built for the previous list.
            stateController.documentDetailsState.filterNotNull().flatMapLatest { attachments ->
                if (attachments.isEmpty()) {
                    // Emits one empty list so that viewState, which needs a value from every
                    // source, still produces data with no sections.
                    flowOf(emptyList())
                } else {
                    PresentingStateFlow(
                        attachments.map { PresentingStateFlow2(stateController.getAttachmentState(it.attachmentId), it) }.toTypedArray<PresentingStateFlow2>(),
                        this,
                    )
                }
            }
        }

        /** Loading while the attachments download, the error when one fails, then the sections. */
        val viewStateFlow: Flow<ViewState<ReadSignViewData>> by lazy {
            stateController.documentsDetailsState.flatMapLatest { state ->
                when (state) {
                    // Null is handled here because this flow does not filter it out, unlike
                    // eventFlow.
                    null, DocumentsDetailsState.Idle, DocumentsDetailsState.Loading -> flowOf(ViewState.Loading())
                    is DocumentsDetailsState.Error ->
                        flowOf(ViewState.Error(stringResources.getString(R.string.read_sign_attachment_failed)))
                    DocumentsDetailsState.Loaded ->
                        stateController.documentDetailsState.filterNotNull().flatMapLatest(ViewStateFlatMapLambda(this)::invoke)
                }
            }
        }

        /** Submit shows while the user can sign the prompt; it is enabled once everything is done. */
        val toolbarState: Flow<ReadSignToolbarViewData> by lazy {
            // A new configuration switches to observing the new prompt. While the repository
            // reports no prompt, nothing is emitted.
            configurationState.filterNotNull()
                .flatMapLatest { config -> signingRepository.observePromptWithAttachments(config.promptId) }
                .filterNotNull()
                .flatMapLatest(ToolbarFlatMapLambda(this)::invoke)
        }
    }

    @OptIn(ExperimentalCoroutinesApi::class)
    inner class SigningFlows {
        val stateFlow by lazy {
            // confirmEnabled follows the progress overlay, so confirm is off while submit keeps
            // busyState true. Reset is never enabled here. The initial value disables both until
            // viewState has data.
            viewState.filterNotNull()
                .mapLatest { viewData ->
                    ReadSignToolbarViewData(
                        confirmEnabled = !viewData.showProgressOverlay,
                        resetEnabled = false
                    )
                }
                .stateIn(
                    scope = viewModelScope,
                    started = FlowUtils.defaultSharingStarted(),
                    initialValue = ReadSignToolbarViewData(confirmEnabled = false, resetEnabled = false)
                )
        }

        val eventFlow by lazy {
            // The leading null is dropped, and Idle maps to a null event.
            stateController.documentsDetailsState.filterNotNull()
                .mapLatest { state ->
                    when (state) {
                        DocumentsDetailsState.Idle -> null
                        DocumentsDetailsState.Loading -> ReadSignEvent.ShowLoading

                        is DocumentsDetailsState.Error -> ReadSignEvent.ShowError(state.error)
                        is DocumentsDetailsState.Loaded -> ReadSignEvent.DismissEvent
                    }
                }
                .catch { error -> actions.handleError(error) }
                .stateIn(
                    scope = viewModelScope,
                    started = FlowUtils.defaultSharingStarted(),
                    initialValue = null
                )
        }
    }

    /**
     * The handlers that open or retry an attachment return without effect until a configuration is
     * set.
     */
    inner class SigningActions : OuterRef<DocumentSigningViewModel>(this@DocumentSigningViewModel) {
        /**
         * The screen passes its configuration on every create: only a new one starts the session
         * (the prompt's attachments are listed and downloaded).
         */
        fun onConfigurationChanged(configuration: Configuration) {
            // Equal data classes mean the same promptId, so a re-created screen does not restart
            // the downloads.
            if (configurationState.value == configuration) return
            stateController.currentUserId.value = configuration.promptId
            configurationState.value = configuration
            // Launched in viewModelScope, so the download is cancelled when the ViewModel is
            // cleared.
            viewModelScope.launch { DownloadAttachmentsRunner(stateController).run() }
        }

        /** Agreeing, filling in a field and reading each open the attachment's signing screen. */
        fun onAgreeClicked(attachmentId: Identifier<Attachment, UUID>) = openDocumentSigning(attachmentId, formElementId = null)

        fun onFillClicked(attachmentId: Identifier<Attachment, UUID>, formElementId: Identifier<FillFormElement, String>) =
            openDocumentSigning(attachmentId, formElementId)

        fun onReadClicked(attachmentId: Identifier<Attachment, UUID>) = openDocumentSigning(attachmentId, formElementId = null)

        /** Downloads a failed attachment again. */
        fun onRetryClicked(attachmentId: Identifier<Attachment, UUID>) {
            // Only an attachment in the controller's current list can be retried; an unknown id or
            // a missing configuration does nothing.
            val config = configurationState.value ?: return
            val attachment = stateController.documentDetailsState.value?.firstOrNull { it.attachmentId == attachmentId } ?: return
            // Runs in the controller's own scope rather than viewModelScope, so the retry's
            // lifetime follows that scope.
            stateController.coroutineScope.launch {
                RetryAttachmentDownloadRunner(stateController, attachment, config.promptId).run()
            }
        }

        /** Opens signing of the attachment for [promptId], or for the configured prompt when it is null. */
        @JvmName("openDocumentSigningOfPrompt")
        fun openDocumentSigning(attachmentId: Identifier<Attachment, UUID>, promptId: Identifier<*, UUID>?) {
            // Both openDocumentSigning overloads erase to (Identifier, Identifier), which is why
            // the JvmName above is needed. Like the other overload, this one does nothing before a
            // configuration is set.
            val config = configurationState.value ?: return
            // The cast accepts any UUID-valued Identifier as a prompt id. This path never
            // preselects a form element.
            @Suppress("UNCHECKED_CAST")
            val prompt = (promptId as Identifier<Prompt, UUID>?) ?: config.promptId
            topActivityHolder.topActivityProvider.runOnActivity(LaunchDocumentSigningAction(prompt, attachmentId, null))
        }

        /** Signs every attachment of the prompt (the toolbar's submit); nothing while signing runs. */
        fun submit() {
            // busyState is set before the coroutine starts, so a second tap that arrives first is
            // already rejected.
            if (busyState.value) return
            busyState.value = true
            viewModelScope.launch { submitSigning(this@SigningActions) }
        }

        fun onAttachmentRetryClicked(attachmentId: Identifier<Attachment, UUID>) = onRetryClicked(attachmentId)

        /** Back leaves the list, after asking when signing has progress. */
        fun onBackPressed() = confirmClose { events.send(ReadSignEvent.DismissEvent) }

        /** The screen is closed for good: the session ends and its downloads are deleted. */
        fun onFinishing() = stateController.reset()

        /** Back from the signing screen: a signed result closes the list as done. */
        fun onResume() {
            // Only a stored true sends Ready; a missing or false result leaves the list open. The
            // token must match the one LaunchDocumentSigningAction passes to the signing screen.
            if (screenResultBuffer.take<Boolean>(SIGNED_RESULT_TOKEN) == true) events.send(ReadSignEvent.Ready)
        }

        fun openDocumentSigning(
            attachmentId: Identifier<Attachment, UUID>,
            formElementId: Identifier<FillFormElement, String>?
        ) {
            // Opens signing for the configured prompt, optionally at a form element.
            val config = configurationState.value ?: return
            val topActivity = topActivityHolder.topActivityProvider
            topActivity.runOnActivity(
                LaunchDocumentSigningAction(
                    config.promptId,
                    attachmentId,
                    formElementId
                )
            )
        }

        fun confirmClose(onConfirm: () -> Unit) {
            // While signing runs, onConfirm is never called, so back is ignored.
            if (busyState.value) return

            // Ask for confirmation when any document already has progress
            val hasProgress = stateController.attachmentStates.values.any { state ->
                val s = state.value
                if (s !is SigningUiState.Active) return@any false

                // As a when expression without else, it must cover every SigningTool subtype, so a
                // new tool will not compile until it is handled here.
                when (val tool = s.state.tool) {
                    is SigningTool.AgreeTool -> tool.isAgreed
                    is SigningTool.FillTool -> tool.formElements.any { it.isFilled }
                    is SigningTool.ReadTool -> tool.isOpened && tool.isRead
                }
            }

            when (hasProgress) {
                true -> {
                    val alert = AlertViewData(
                        title = stringResources.formatString(R.string.read_sign_close_alert_title),
                        message = stringResources.stringId(R.string.read_sign_close_alert_message),
                        cancelActionTitle = stringResources.stringId(R.string.alert_action_cancel),
                        confirmActionTitle = stringResources.stringId(R.string.alert_action_okay)
                    )

                    // The analytics event and onConfirm run only when the user confirms. No cancel
                    // handler is passed, so cancelling runs neither.
                    AlertDialogHelper.show(
                        displayer = alertController,
                        viewData = alert,
                        confirmHandler = { _ ->
                            analyticsReporter.trackEvent(AnalyticsEvent("finishSignCancel_click", emptyMap()))
                            onConfirm()
                        }
                    )
                }

                false -> {
                    // Without progress, the same event is tracked and onConfirm runs with no
                    // alert.
                    analyticsReporter.trackEvent(AnalyticsEvent("finishSignCancel_click", emptyMap()))
                    onConfirm()
                }
            }
        }

        fun showSignError() {
            // Shows a single OK button with the generic request-issues message.
            AlertDialogHelper.show(
                displayer = alertController,
                viewData = AlertViewData(
                    title = stringResources.formatString(R.string.document_signing_sign_error_alert_title),
                    message = stringResources.stringId(R.string.error_request_issues_alert),
                    cancelActionTitle = null,
                    confirmActionTitle = stringResources.stringId(R.string.alert_action_okay)
                )
            )
        }

        fun handleError(error: Throwable) {
            when {
                // Checked before CancellationException because a coroutine timeout is a subclass
                // of it and would otherwise be treated as a quiet cancellation.
                error is TimeoutCancellationException -> {
                    val logger = PelteRenKeys.pelteRenKey
                    if (logger.isLoggable(LogLevel.ERROR)) {
                        logger.log(LogLevel.ERROR, null, "Timed out waiting for SigningJobCompleted real-time event")
                    }
                    showSignError()
                }

                // A cancellation is only logged at debug level; no alert is shown.
                error is CancellationException -> {
                    val logger = PelteRenKeys.pelteRenKey
                    if (logger.isLoggable(LogLevel.DEBUG)) {
                        logger.log(LogLevel.DEBUG, null, "Document signing request is cancelled")
                    }
                }

                // Logs the throwable at warn level and shows the connectivity message instead of
                // the generic one.
                error.isConnectivityIssue() -> {
                    val logger = PelteRenKeys.pelteRenKey
                    if (logger.isLoggable(LogLevel.WARN)) {
                        logger.log(LogLevel.WARN, error, "Failed to sign document due to connectivity")
                    }
                    AlertDialogHelper.show(
                        displayer = alertController,
                        viewData = AlertViewData(
                            title = stringResources.formatString(R.string.document_signing_sign_error_alert_title),
                            message = stringResources.stringId(R.string.error_connectivity_issues_alert),
                            cancelActionTitle = null,
                            confirmActionTitle = stringResources.stringId(R.string.alert_action_okay)
                        )
                    )
                }

                else -> {
                    // Any other failure is logged with its throwable at error level and gets the
                    // generic sign-error alert.
                    val logger = PelteRenKeys.pelteRenKey
                    if (logger.isLoggable(LogLevel.ERROR)) {
                        logger.log(LogLevel.ERROR, error, "Failed to sign document")
                    }
                    showSignError()
                }
            }
        }
    }

    companion object {
        /** The token the signing screen stores its signed result under (see LaunchDocumentSigningAction). */
        const val SIGNED_RESULT_TOKEN = "readSignDocumentSigningResult"
    }
}
