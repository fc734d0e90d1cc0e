/*
 * Bridges the read-and-sign list to shared types: aliases for its view data, thin wrappers over
 * event channels, alerts and the front activity, and a derived flow that sums up attachment
 * loading. That flow switches to a fresh combination whenever the attachment list changes,
 * dropping the previous one, and folds every attachment's own state into one value. Prompt ids
 * come untyped from the signing state and are cast back to prompt ids before they reach the
 * repository. The wrapper functions only rename parameters and pass them through.
 */
package com.brivotor.app.pelteren.ui.signing

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModel
import app.activity.AttachmentVersion
import app.activity.Prompt
import app.activity.PromptWithAttachments
import app.activity.PromptWithDetail
import app.activity.TopActivityProvider
import app.alert.AlertViewData
import app.documents.model.Document
import app.documents.model.DocumentVersion
import app.prompts.model.PromptsRepository
import events.EventChannel
import events.EventChannelFactory
import identifiers.Identifier
import java.util.UUID
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf

/** The read-and-sign list's view data ([ReadSignViewData]), by the names its screen and rows give it. */
object DocumentSigningState {
    typealias Section = ReadSignViewData.Section
    typealias Agree = ReadSignViewData.Agree
    typealias Fill = ReadSignViewData.Fill
    typealias Read = ReadSignViewData.Read
    typealias Retry = ReadSignViewData.Retry
    typealias CouldNotLoad = ReadSignViewData.CouldNotLoad
}

/** Sends [event] to the screen (it waits in the channel until collected). */
fun <EventT> EventChannel<EventT>.trySend(event: EventT) = send(event)

/** An alert by the names the read-and-sign list gives its actions. */
fun AlertViewData(title: String, message: String, cancelActionTitle: String?, confirmActionTitle: String) =
    AlertViewData(title = title, message = message, negativeActionText = cancelActionTitle, positiveActionText = confirmActionTitle)

/** Runs [action] on the activity in front (when there is one). */
fun TopActivityProvider.runOnActivity(action: (ComponentActivity) -> Unit) = withTopActivity(action)

/** The list's events; each waits in the channel until the screen collects it. */
fun <EventT> EventChannelFactory.bufferTrySkipOldest(owner: ViewModel): EventChannel<EventT> = create(owner)

/**
 * The list collects the channel's flow under this name.
 */
val <EventT> EventChannel<EventT>.eventFlow: Flow<EventT> get() = flow

/** Loading the attachments of the list, as its events report it. */
sealed class DocumentsDetailsState {
    object Idle : DocumentsDetailsState()
    object Loading : DocumentsDetailsState()
    data class Error(val error: Throwable) : DocumentsDetailsState()
    object Loaded : DocumentsDetailsState()
}

/** What loading the list's attachments shows: a loading indicator or the error. */
sealed class ReadSignLoadEvent {
    object ShowLoading : ReadSignLoadEvent()
    data class ShowError(val error: Throwable) : ReadSignLoadEvent()
}

/**
 * Where loading the attachments stands: idle before the list is known, loading while any is
 * downloading, the first failure, else loaded.
 */
@OptIn(ExperimentalCoroutinesApi::class)
val DocumentSigningStateController.documentsDetailsState: Flow<DocumentsDetailsState?>
    get() = documentDetailsState.flatMapLatest { attachments ->
        when {
            // A null list means the attachments are not known yet, so loading has not started.
            attachments == null -> flowOf(DocumentsDetailsState.Idle)
            // combine over no flows would complete without emitting, so an empty list is reported
            // as loaded at once.
            attachments.isEmpty() -> flowOf(DocumentsDetailsState.Loaded)
            else -> combine(attachments.map { getAttachmentState(it.attachmentId) }) { states ->
                val failed = states.filterIsInstance<SigningUiState.Failed>().firstOrNull()
                // A failure outranks pending downloads, and only the first failure's error is
                // kept. For example, states [Downloaded, PendingDownload, Failed(e1), Failed(e2)]
                // give Error(e1), while [Downloaded, PendingDownload] gives Loading.
                when {
                    failed != null -> DocumentsDetailsState.Error(failed.error)
                    states.any { it is SigningUiState.PendingDownloadState } -> DocumentsDetailsState.Loading
                    else -> DocumentsDetailsState.Loaded
                }
            }
        }
    }

/** The document a version belongs to, which the signing modes are keyed by. */
val DocumentVersion.label: Identifier<Document, UUID> get() = documentId

/** The signing state keeps the prompt id untyped; this takes it as the prompt's id. */
@Suppress("UNCHECKED_CAST")
fun PromptsRepository.observePrompt(promptId: Identifier<*, UUID>): Flow<PromptWithDetail?> =
    observePrompt(promptId as Identifier<Prompt, UUID>)

/** The attachments to read and sign: the signature-configured version of each. */
fun PromptWithDetail.selectedAttachments(): List<AttachmentVersion> =
    PromptWithAttachments(prompt, attachments).selectedAttachments()

/** The list's view model ([DocumentSigningViewModel]), by the name its row handlers import its actions from. */
object SigningViewModel {
    typealias SigningActions = DocumentSigningViewModel.SigningActions
}
