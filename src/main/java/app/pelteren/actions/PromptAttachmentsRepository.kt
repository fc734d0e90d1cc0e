/*
 * Wraps the server's attachment calls together with local file storage and stored prompt records.
 * Attaching a document sends the request and then stores the returned comment update through
 * applyPromptUpdate, so new records are ranked after the highest stored rank. Download for signing
 * is a two-step chain: fetch a token for the attachment version, then stream the body with that
 * token into file storage, returning the file paired with the token. deleteDownloadedDocument
 * removes that file again, and signing statuses are read from the server keyed by document id.
 */
package app.pelteren.actions

import app.logging3.log
import app.activity.AttachmentVersion
import app.activity.Prompt
import app.activity.SignatureType
import app.card.PromptsDao2
import app.documents.local.DocumentFileStorage
import app.documents.model.AttachmentToken
import app.documents.model.ConfiguredAttachment
import app.documents.model.Document
import app.documents.model.DocumentsRepository
import app.network.auth.RequestTimeouts
import app.pelteren.api.AttachmentApi
import com.airbnb.epoxy.i0_2
import com.brivotor.app.pelteren.model.remote.AttachRequestRemoteDto
import com.brivotor.app.pelteren.model.remote.PromptCommentUpdateRemoteDto
import identifiers.Identifier
import app.logging3.LogLevel
import prompts.keys.PelteRenKeys.pelteRenKey as logger
import okhttp3.logging.HttpLoggingInterceptor
import java.util.UUID
import java.util.concurrent.TimeUnit

class PromptAttachmentsRepository(
    private val client: DocumentsRepository,
    private val api: AttachmentApi,
    private val uploader: PromptsDao2,
    private val fileStore: DocumentFileStorage,
    private val updateFactory: PromptUpdateMapper
) {
    /**
     * Stores the prompt's update as its next cards, numbered after the last stored one.
     */
    suspend fun applyPromptUpdate(promptId: Identifier<Prompt, UUID>, update: PromptCommentUpdateRemoteDto) {
        val deleteCount = uploader.maxCommentRank(promptId.value)
        // The mapper gets the last stored rank plus one, so with 3 stored the new cards get 4.
        val prompts = updateFactory.mapCommentUpdate(deleteCount + 1, update, promptId)
        uploader.insertPromptRecords(prompts)
    }

    suspend fun attachDocument(documentId: Identifier<Document, UUID>, promptId: Identifier<Prompt, UUID>) {
        val log = logger
        // The level is checked first so the message string is only built when INFO logging is on.
        if (log.isLoggable(LogLevel.INFO)) {
            log.log(LogLevel.INFO, null, "Attachment document $documentId to $promptId")
        }
        // The request carries a one-element list holding the document's raw UUID; the response's
        // result is a comment update that is then stored locally.
        val result = api.addAttachment(
            i0_2.c(promptId),
            AttachRequestRemoteDto(listOf(documentId.value))
        )
        applyPromptUpdate(promptId, result.result)
    }

    suspend fun downloadConfiguredAttachmentForSigning(
        versionId: AttachmentVersion,
        promptId: Identifier<Prompt, UUID>
    ): ConfiguredAttachment {
        // Fetch the attachment's token, then download its body with it
        val result = api.fetchAttachmentJwt(i0_2.c(promptId), i0_2.c(versionId.attachmentId))
        // The same token string serves as the download credential and is kept in the returned
        // ConfiguredAttachment.
        val jwt: String = result.result
        // One 30-second and two 10-minute limits are passed; HEADERS logging writes request and
        // response headers but not the body.
        val file = api.fetchDocumentBody(
            jwt,
            RequestTimeouts(30 to TimeUnit.SECONDS, 10 to TimeUnit.MINUTES, 10 to TimeUnit.MINUTES),
            HttpLoggingInterceptor.Level.HEADERS
        ).let { body ->
            fileStore.writeDocumentFile(versionId, body.source())
        }
        return ConfiguredAttachment(file, jwt.let(::AttachmentToken))
    }

    suspend fun getDocumentSigningStatuses(promptId: Identifier<Prompt, UUID>): Map<Identifier<Document, UUID>, SignatureType> {
        val result = api.fetchSignableAttachments(i0_2.c(promptId))
        // With duplicate document ids, associateBy keeps the last entry; a null signature_mode, or
        // a label for which BY_LABEL's get yields null, maps to NONE.
        return result.result.documents.associateBy({ Identifier<Document, UUID>(it.document_id) }) {
            it.signature_mode?.let(SignatureType.BY_LABEL::get) ?: SignatureType.NONE
        }
    }

    /** Deletes the file a version was downloaded to for signing (nothing when there is none). */
    fun deleteDownloadedDocument(version: AttachmentVersion) {
        // The file stands where writeDocumentFile put it: directory/parentId/ownerId/fileName.
        val ownerDirectory = java.io.File(java.io.File(fileStore.directory, i0_2.c(version.parentId)), i0_2.c(version.ownerId))
        java.io.File(ownerDirectory, version.fileName).delete()
    }
}
