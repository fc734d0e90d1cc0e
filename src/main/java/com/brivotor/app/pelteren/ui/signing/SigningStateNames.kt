/*
 * Gives the signing state's classes the extra property and factory names other signing code uses.
 * Each member reads an existing field or passes its arguments on under other names, so several
 * names can share one value.
 */
package com.brivotor.app.pelteren.ui.signing

import app.activity.Attachment
import app.comment.db.SigningResult
import app.coroutines.DispatcherProvider
import app.documents.model.AttachmentToken
import app.formfields.FillFormElement
import app.formfields.SigningAttachmentState
import app.pelteren.actions.SigningJobCompletedEvent
import com.brivotor.app.pelteren.model.remote.SigningJobCompletedRemoteEvent
import identifiers.Identifier
import java.io.File
import java.util.UUID
import kotlinx.coroutines.CoroutineDispatcher

/*
 * The names that the pieces of the signing screens, written at different times, give the same
 * signing state: one set of classes, read under each name.
 */

/** The signing state of a downloaded attachment; null while it is not downloaded. */
val SigningUiState.attachmentState: SigningAttachmentState?
    get() = file

/**
 * The function form of attachmentState, returning the same file state.
 */
fun SigningUiState.signingStateOrNull(): SigningAttachmentState? = file

/** The downloaded attachment of a ready state. */
val SigningUiState.Downloaded.document: SigningAttachmentState
    get() = state

/** The signing step of the attachment. */
val SigningAttachmentState.tool: SigningTool
    get() = signingType

/** The token the signed document is sent back with. */
val SigningAttachmentState.signedDocument: AttachmentToken
    get() = token

/**
 * The token's raw string, unchanged.
 */
val AttachmentToken.value: String
    get() = raw

fun SigningAttachmentState(
    attachmentId: Identifier<Attachment, UUID>,
    signedDocument: AttachmentToken,
    originalDocument: File,
    signingTool: SigningTool,
) = SigningAttachmentState(attachmentId, signedDocument, originalDocument, signingTool)

/**
 * For a read step, having read is also what counts as signed and as opened; isTracked reports
 * whether reading is required.
 */
val SigningTool.Read.isRead: Boolean get() = read
val SigningTool.Read.isSigned: Boolean get() = read
val SigningTool.Read.isTracked: Boolean get() = isRequired
/** A document is opened once it has been read. */
val SigningTool.Read.isOpened: Boolean get() = read

/**
 * For an agree step, having agreed is also what counts as signed.
 */
val SigningTool.Agree.isAgreed: Boolean get() = agreed
val SigningTool.Agree.isSigned: Boolean get() = agreed
/** Agreeing is still required until the user has agreed. */
val SigningTool.Agree.isRequired: Boolean get() = !agreed

/**
 * The fields of a fill step, in the step's own order.
 */
val SigningTool.Fill.signers: List<FillFormElement> get() = formElements

/**
 * A field counts as filled exactly when it is completed.
 */
val FillFormElement.isFilled: Boolean get() = isCompleted

/** The view data of a form field to fill in, keyed by the field's name. */
fun FillFormElement(
    key: Identifier<com.pspdfkit.forms.FormElement, String>,
    isCompleted: Boolean,
    label: String,
    pageIndex: Int,
) = FillFormElement(id = Identifier(key.value), isCompleted = isCompleted, userFacingLabel = label, pageIndex = pageIndex)

/**
 * Returns the provider's existing default dispatcher.
 */
fun DispatcherProvider.createDefaultDispatcher(): CoroutineDispatcher = defaultDispatcher

/** The realtime event of a finished signing job, by its JSON names. */
val SigningJobCompletedRemoteEvent.hasFailed: Boolean? get() = has_failed
/**
 * These read the remote fields unchanged, so each is null wherever the remote value is null.
 */
val SigningJobCompletedRemoteEvent.jobType: String? get() = job_type
val SigningJobCompletedRemoteEvent.jobId: UUID? get() = job_id

/**
 * Named arguments map hasFailed onto the event's failed field; jobType and jobId pass through and
 * may be null.
 */
fun SigningJobCompletedEvent(
    hasFailed: Boolean,
    jobType: SigningResult.JobType?,
    jobId: Identifier<SigningResult, UUID>?,
) = SigningJobCompletedEvent(failed = hasFailed, jobType = jobType, jobId = jobId)

/** The job a sign request started, by the names the signing state compares events with. */
val SigningResult.type: SigningResult.JobType? get() = jobType
/**
 * Both read the result's job fields unchanged and may be null.
 */
val SigningResult.id: Identifier<SigningResult, UUID>? get() = jobId
