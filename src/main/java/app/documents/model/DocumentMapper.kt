package app.documents.model

import app.attachments.MimeTypeResolver
import app.documents.local.DocumentMostRecentVersionWriteLocalDto
import app.documents.local.DocumentVersionLocalDto
import com.brivotor.app.documents.model.remote.DocumentVersionRemoteDto
import documents.mimeType

class DocumentMapper(private val resolver: MimeTypeResolver) {

    fun toDocumentVersion(remote: DocumentVersionRemoteDto): DocumentMostRecentVersionWriteLocalDto {
        val versionLocal = toDocument(remote)

        // Each id list is null, not empty, when either the relations block or that particular list
        // is missing.
        val relatedConnectionIds = remote.relations?.connections?.map { it.id }
        val relatedProjectIds = remote.relations?.projects?.map { it.id }
        val relatedPromptIds = remote.relations?.prompts?.map { it.id }
        val implicitTags = remote.implicitly_related_tags?.map { it.toTag() }
        val explicitTags = remote.related_tags?.map { it.toTag() }

        return DocumentMostRecentVersionWriteLocalDto(
            documentVersion = versionLocal,
            connectionGuids = relatedConnectionIds,
            projectGuids = relatedProjectIds,
            promptGuids = relatedPromptIds,
            implicitTags = implicitTags,
            explicitTags = explicitTags,
        )
    }

    fun toDocument(remote: DocumentVersionRemoteDto): DocumentVersionLocalDto {
        val documentId = remote.document_id
        val versionId = remote.version_id
        // When the remote title is null, the file core is used as the title.
        val documentTitle = remote.document_title ?: remote.file_core
        val fileCore = remote.file_core
        // Prefixes a dot to the extension: a file_ext of "pdf" becomes ".pdf".
        val fileExt = "." + remote.file_ext
        val fileName = remote.file_name
        val uploadedFileName = remote.uploaded_file_name
        val length = remote.length
        // mimeType is an extension called with the resolver, and only its mimeType property is
        // kept.
        val mimeType = remote.mimeType(resolver)
            .mimeType

        val revisionCreated = remote.created
        val uploaderRemoteUserId = remote.uploader_id
        // A null signature_lock counts as not locked.
        val isSigned = remote.signature_lock ?: false

        val additionalTags = remote.tags ?: emptyList()
        val additionalProperties = remote.props ?: emptyMap()

        return DocumentVersionLocalDto(
            documentGuid = documentId,
            versionGuid = versionId,
            documentTitle = documentTitle,
            fileCore = fileCore,
            fileExtension = fileExt,
            fileName = fileName,
            uploadedFileName = uploadedFileName,
            fileSize = length,
            mimeType = mimeType,
            uploadedAtTime = revisionCreated,
            uploadedByUserGuid = uploaderRemoteUserId,
            isLocked = isSigned,
            filterTags = additionalTags,
            sortingProperties = additionalProperties,
        )
    }
}
