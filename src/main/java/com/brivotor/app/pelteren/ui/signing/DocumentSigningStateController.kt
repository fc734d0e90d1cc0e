/*
 * Tracks a signing session for a prompt's attachments, from download to the final sign request.
 * downloadAttachment moves each attachment's state flow from Loading to Ready or Error, and
 * onDocumentDownloaded opens the file and picks a signing tool from that attachment's entry in
 * signingModes. performSigning reads currentUserId and documentDetailsState, builds one request
 * per attachment that has a signing state, sends it, and waits for the matching completion event
 * on the user's private channel. reset cancels the shared scope, deletes the downloaded files and
 * clears all state.
 */
package com.brivotor.app.pelteren.ui.signing

import app.logging3.d
import app.logging3.i
import app.pelteren.actions.PromptActionsRepository
import app.pelteren.actions.PromptAttachmentsRepository
import app.pelteren.actions.SigningJobCompletedEvent
import androidx.activity.WidgetSigningData
import androidx.fragment.app.IdLogging
import attachments.Attachment
import attachments.AttachmentSigningMode
import app.activity.AttachmentVersion
import com.brivotor.app.pelteren.model.remote.SignRequestRemoteDto
import com.brivotor.app.pelteren.model.remote.SigningJobCompletedRemoteEvent
import com.pspdfkit.document.formatters.DocumentJsonFormatter
import datetime.DateTimeFormatters
import app.coroutines.DispatcherProvider
import app.documents.model.ConfiguredAttachment
import extensions.getStringOrNull
import formelements.isSigningField
import formelements.signingLabel
import formelements.signingMetadata
import app.formfields.FillFormElement
import app.formfields.SigningAttachmentState
import app.formfields.SigningPdfDocument
import formfields.fieldOrderComparator
import formfields.updateLockFlags
import com.pspdfkit.forms.FormElement
import com.pspdfkit.forms.TextFormElement
import identifiers.Identifier
import jobs.RemoteJob
import prompts.keys.PelteRenKeys
import app.logging3.LogLevel
import org.json.JSONObject
import app.prompts.model.PromptsRepository
import app.realtime.ChannelEventFlows
import java.io.ByteArrayOutputStream
import java.util.UUID
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.withContext

class DocumentSigningStateController(
  private val promptsRepository: PromptsRepository,
  private val attachmentsRepository: PromptAttachmentsRepository,
  private val actionsRepository: PromptActionsRepository,
  private val documentOpener: DocumentOpener,
  private val channelEventFlows: ChannelEventFlows,
  private val dispatcherProvider: DispatcherProvider,
) {
  /**
   * performSigning passes this value to sign as the prompt id, and returns null while it is unset.
   */
  val currentUserId = MutableStateFlow<Identifier<*, UUID>?>(null)
  /**
   * performSigning builds its requests from this list, and reset deletes each entry's downloaded
   * file before clearing it.
   */
  val documentDetailsState = MutableStateFlow<List<AttachmentVersion>?>(null)
  /**
   * Read when a download finishes; an attachment with no entry is treated as NONE, so its mode
   * must be put here before its download completes.
   */
  val signingModes = mutableMapOf<Identifier<Attachment, UUID>, AttachmentSigningMode>()

  // The list reads these from the main thread while downloads write them from the default
  // dispatcher: one state per attachment, whichever side asks first.
  val attachmentStates =
    java.util.concurrent.ConcurrentHashMap<Identifier<Attachment, UUID>, MutableStateFlow<SigningUiState>>()
  /**
   * Written when a download finishes and read by performSigning to export form state; an
   * attachment with no entry here is sent with null fields.
   */
  private val signedDocuments = mutableMapOf<Identifier<Attachment, UUID>, SigningPdfDocument>()

  /**
   * SupervisorJob keeps one failed child from cancelling its siblings; after reset the job stays
   * cancelled, so coroutines launched here afterwards do not run.
   */
  val coroutineScope =
    CoroutineScope(SupervisorJob() + dispatcherProvider.createDefaultDispatcher())

  /** Where the signing modes of a prompt's documents are read from. */
  val signingUseCase = SigningModesSource(attachmentsRepository)

  /** Where the prompt and its attachments are read from. */
  val documentStore: PromptsRepository get() = promptsRepository

  /**
   * Creates an Idle flow on first request; on a concurrent map Kotlin's getOrPut keeps whichever
   * flow was stored first, so both sides share it.
   */
  fun getAttachmentState(id: Identifier<Attachment, UUID>): MutableStateFlow<SigningUiState> {
    return attachmentStates.getOrPut(id) { MutableStateFlow(SigningUiState.Idle) }
  }

  fun getDocument(id: Identifier<Attachment, UUID>): SigningPdfDocument? {
    return signedDocuments[id]
  }

  /**
   * Any throwable from the download or from opening the document is logged at error level when
   * that level is enabled and stored as Error, so callers see the failure only through the state
   * flow.
   */
  suspend fun downloadAttachment(
    attachment: AttachmentVersion,
    promptId: Identifier<*, UUID>,
  ) {
    try {
      getAttachmentState(attachment.attachmentId).value = SigningUiState.Loading
      val result = attachmentsRepository.downloadConfiguredAttachmentForSigning(attachment, promptId)
      onDocumentDownloaded(attachment, result)
    } catch (t: Throwable) {
      val logger = PelteRenKeys.pelteRenKey
      if (logger.isLoggable(LogLevel.ERROR)) {
        IdLogging.log("Failed to download attachment: ", attachment.attachmentId, logger, LogLevel.ERROR, t)
      }
      getAttachmentState(attachment.attachmentId).value = SigningUiState.Error(t)
    }
  }

  /**
   * Files are deleted while documentDetailsState still holds the list; nulling it first would
   * leave nothing to delete.
   */
  fun reset() {
    coroutineScope.coroutineContext.cancel()

    // Clean up files
    documentDetailsState.value?.forEach { details ->
      attachmentsRepository.deleteDownloadedDocument(details)
    }

    documentDetailsState.value = null
    signingModes.clear()
    signedDocuments.clear()
    currentUserId.value = null

    attachmentStates.clear()
  }

  suspend fun performSigning(
    signingScope: CoroutineScope,
  ): SigningJobCompletedEvent? {
    val promptId = currentUserId.value ?: return null
    val documentDetails = documentDetailsState.value ?: return null

    val signRequests =
      withContext(dispatcherProvider.createDefaultDispatcher()) {
        // Attachments whose state gives no signing state are left out, so the request covers only
        // those ready to sign.
        documentDetails.mapNotNull { details ->
          val signingState =
            getAttachmentState(details.attachmentId).value.signingStateOrNull()
              ?: return@mapNotNull null
          val document = getDocument(details.attachmentId)?.document

          // Export the document as JSON without its PDF id
          val fields =
            if (document == null) {
              null
            } else {
              val outputStream = ByteArrayOutputStream()
              // The export writes the form state into outputStream. An export error is rethrown,
              // which ends the whole mapNotNull and so the whole signing call.
              DocumentJsonFormatter.exportDocumentJson(document, outputStream)
              val json = JSONObject(outputStream.toString())
              json.remove("pdfId")
              json.toString()
            }

          // fields is null when no opened document is stored; the token from the download is sent
          // as the signed document.
          SignRequestRemoteDto.SigningDocument(fields, signingState.signedDocument.value)
        }
      }

    // Holds the latest event seen on the channel; the filter below tests each new value against
    // the job returned by sign.
    val signJobDeferred = MutableStateFlow<SigningJobCompletedEvent?>(null)

    // Wait for message
    channelEventFlows
      .userSession
      .user
      .let { user ->
        if (user == null) {
          flowOf<SigningJobCompletedRemoteEvent>()
        } else {
          // Each SigningJobCompleted event is mapped with a missing hasFailed counting as failed
          // and an unknown job type name becoming null.
          channelEventFlows.pusherChannels.privateEvents(
            user,
            "SigningJobCompleted",
            SigningJobCompletedRemoteEvent::class,
          )
        }
      }
      .onEach { event ->
        signJobDeferred.value = SigningJobCompletedEvent(
          hasFailed = event.hasFailed ?: true,
          jobType = event.jobType?.let { RemoteJob.JobType2.byName[it] },
          jobId = event.jobId?.let { Identifier(it) },
        )
      }
      .launchIn(signingScope)

    // Send message
    val signRequestDto = SignRequestRemoteDto(signRequests)
    // The listener above is launched before this request is sent, so the subscription exists by
    // the time the server can answer.
    val job = actionsRepository.sign(promptId, signRequestDto)

    // Type and id are compared only when the sign response gives them: a job with null type and id
    // 7 accepts any event with jobId 7, whatever its type; first returns the first match.
    return signJobDeferred
      .filter { event ->
        event != null &&
          (job.type == null || job.type == event.jobType) &&
          (job.id == null || job.id == event.jobId)
      }
      .first()
  }

  /**
   * NONE allows neither sharing nor signing, MANUAL gives a Single tool, and FIELDS gives the
   * current user's fields to fill, or share only when none remain.
   */
  private fun onDocumentDownloaded(
    attachment: AttachmentVersion,
    result: ConfiguredAttachment,
  ) {
    val file = result.file
    val signedDocument = result.token
    val document2 = documentOpener.openDocument(file)
    val mode = signingModes[attachment.attachmentId] ?: AttachmentSigningMode.NONE

    // Holds no form elements unless the FIELDS branch finds fields to fill.
    var signingDocument = SigningPdfDocument(document2, emptyList())
    val toolState: SigningTool =
      when (mode) {
        AttachmentSigningMode.NONE -> SigningTool.Flags(canShare = false, canSign = false)
        AttachmentSigningMode.MANUAL -> SigningTool.Single(false)
        AttachmentSigningMode.FIELDS -> {
          // Get elements
          val signingFields = document2.formProvider.formElements.filter { it.isSigningField() }

          // Get elements of signee
          val signeeFields =
            signingFields.filter { field ->
              val userId =
                WidgetSigningData.read(field.annotation)
                  ?.let { getStringOrNull("userId", it.data) }
                  ?.let { Identifier<Any, UUID>(UUID.fromString(it)) }
              // A field without readable widget data or userId yields null; a malformed userId
              // makes UUID.fromString throw, which downloadAttachment turns into an Error state.
              userId == documentOpener.currentUserRepository.currentUserId()
            }

          // Formatted once, so every signatureDate field gets the same text.
          val formattedDate = DateTimeFormatters.date.format(documentOpener.documentHost.dateNow())

          // Check for signatureDate fields, if they exist, set them to the current date
          signeeFields.forEach { field ->
            if (field is TextFormElement &&
              WidgetSigningData.isEditable(field.annotation) &&
              field.signingMetadata()?.let { getStringOrNull("type", it.data) } == "signatureDate"
            ) {
              // Set value and update the annotation flags
              field.setText(formattedDate)
              // Only editable signatureDate text fields of the signee are filled, and their
              // annotation flags are then updated with updateLockFlags.
              field.annotation.updateLockFlags()
            }
          }

          // Check if there are any signee fields, otherwise no sign needed
          val formElements =
            signeeFields
              .filter { field ->
                val fieldType = field.signingMetadata()?.let { getStringOrNull("type", it.data) }
                // signatureDate fields are filled automatically, so they are dropped from the
                // fields the user must complete; a field with no type is kept.
                fieldType != "signatureDate"
              }
              .sortedWith(fieldOrderComparator())

          // A signee whose only field is a signatureDate field ends here, with sharing allowed and
          // signing off.
          if (formElements.isEmpty()) {
            SigningTool.Flags(canShare = true, canSign = false)
          } else {
            signingDocument = signingDocument.copy(formElements = formElements)
            SigningTool.Fields(
              formElements.map { field ->
                val key = Identifier<FormElement, String>(field.name)

                // Missing metadata counts as not completed.
                val isCompleted = field.signingMetadata()?.completed ?: false
                val label = field.signingLabel()
                val pageIndex =
                  field
                    .annotation
                    .pageIndex

                FillFormElement(
                  key = key,
                  isCompleted = isCompleted,
                  label = label,
                  pageIndex = pageIndex,
                )
              },
            )
          }
        }
      }

    // Stored before the state turns Ready, so code reacting to Ready can find the document through
    // getDocument.
    signedDocuments[attachment.attachmentId] = signingDocument

    getAttachmentState(attachment.attachmentId).value = SigningUiState.Ready(
      signingState =
      SigningAttachmentState(
        attachmentId = attachment.attachmentId,
        signedDocument = signedDocument,
        originalDocument = file,
        signingTool = toolState,
      ),
    )
  }
}
