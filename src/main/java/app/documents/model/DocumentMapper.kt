package app.documents.model

import app.attachments.MimeTypeResolver
import app.documents.local.DocumentMostRecentVersionWriteLocalDto
import app.documents.local.DocumentVersionLocalDto
import com.brivotor.app.documents.model.remote.DocumentVersionRemoteDto

internal class DocumentMapper(private val resolver: MimeTypeResolver) {

    /**
     * Missing relation or tag groups stay null in the result rather than becoming empty lists, so
     * consumers can tell an absent group from an empty one.
     */
    fun toDocumentVersion(remote: DocumentVersionRemoteDto): DocumentMostRecentVersionWriteLocalDto {
        val versionLocal = toDocument(remote)

        val relatedConnectionIds = remote.relations?.connections?.map { it.relationId }
        val relatedProjectIds = remote.relations?.projects?.map { it.relationId }
        val relatedPromptIds = remote.relations?.prompts?.map { it.relationId }
        val implicitTags = remote.implicitlyRelatedTags?.map { it.toTag() }
        val explicitTags = remote.relatedTags?.map { it.toTag() }

        return DocumentMostRecentVersionWriteLocalDto(
            documentVersion = versionLocal,
            relatedConnectionIds = relatedConnectionIds,
            relatedProjectRemoteId = relatedProjectIds,
            relatedPromptsRemoteId = relatedPromptIds,
            implicitTags = implicitTags,
            explicitTags = explicitTags,
        )
    }

    private fun toDocument(remote: DocumentVersionRemoteDto): DocumentVersionLocalDto {
        val documentId = remote.documentId
        val versionId = remote.versionId
        // Falls back to the file core when the remote title is absent.
        val documentTitle = remote.documentTitle ?: remote.fileCore
        val fileCore = remote.fileCore
        // Stored with a leading dot, so "pdf" becomes ".pdf".
        val fileExt = "." + remote.fileExt
        val fileName = remote.fileName
        val uploadedFileName = remote.uploadedFileName
        val length = remote.length
        val mimeType = remote.mimeType(resolver)
            .mimeType

        val revisionCreated = remote.created
        val uploaderRemoteUserId = remote.uploaderId
        // A missing signature lock counts as unsigned.
        val isSigned = remote.signatureLock ?: false

        // Unlike the relation lists, tags and properties default to empty collections, so the
        // local record never holds null for them.
        val additionalTags = remote.tags ?: emptyList()
        val additionalProperties = remote.props ?: emptyMap()

        return DocumentVersionLocalDto(
            documentId = documentId,
            versionId = versionId,
            documentTitle = documentTitle,
            fileCore = fileCore,
            fileExt = fileExt,
            fileName = fileName,
            uploadedFileName = uploadedFileName,
            length = length,
            mimeType = mimeType,
            revisionCreated = revisionCreated,
            uploaderRemoteUserId = uploaderRemoteUserId,
            isSigned = isSigned,
            additionalTags = additionalTags,
            additionalProperties = additionalProperties,
        )
    }
}
