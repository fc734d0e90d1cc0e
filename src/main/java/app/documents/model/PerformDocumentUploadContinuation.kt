/*
 * Runs an upload whose transport is supplied as the upload lambda and reports its progress to a
 * caller's collector. The request is first checked against the repository's cached type and size
 * limits. Only then is the lambda invoked. Each transfer state is wrapped with the file name and
 * size, and a completed state has its remote DTO turned into a Document. When the flow finishes,
 * with or without error, the local file is deleted.
 */
package app.documents.model

import app.attachments.FileExtension
import app.system.KeySanitizer
import app.upload.TransferState
import app.util.toFileSource
import com.brivotor.app.documents.model.DocumentUploadException
import com.brivotor.app.documents.model.DocumentUploadFileTooBigException
import com.brivotor.app.documents.model.DocumentUploadNonAllowedTypeException
import com.brivotor.app.documents.model.remote.DocumentVersionRemoteDto
import identifiers.Identifier
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onCompletion
import java.util.UUID

class PerformDocumentUploadContinuation
internal constructor(
    private val repository: DocumentUploadRepository,
    private val request: DocumentUploadRequest,
    private val upload: suspend () -> Flow<TransferState<DocumentVersionRemoteDto>>
) {
    suspend operator fun invoke(collector: FlowCollector<DocumentUploadResult>) {
        // Check type and size against the cached upload limits and throw
        // before anything is uploaded.
        val allowedExtensions = repository.cachedUploadLimits()?.allowedExtensions
        // When the cached limits or either of their fields is null, that check is skipped.
        val maximumFileSize = repository.cachedUploadLimits()?.maximumFileSize
        val exception: DocumentUploadException? = when {
            // The extension is normalized before lookup. The type check comes before the size
            // check, so a file that fails both reports only the type error.
            allowedExtensions != null && !allowedExtensions.contains(FileExtension(KeySanitizer.normalizeExtension(request.file.toFileSource().extension))) ->
                DocumentUploadNonAllowedTypeException(request.filename, request.mimeType)
            // The comparison is strictly greater-than. With a maximum of 10000000, a file of
            // exactly 10000000 bytes passes and one of 10000001 bytes is rejected.
            maximumFileSize != null && request.file.length() > maximumFileSize ->
                DocumentUploadFileTooBigException(request.filename, request.file.length(), maximumFileSize)
            else -> null
        }
        // The exception is thrown before upload() runs, so no transfer starts and the onCompletion
        // deletion below is never attached; the local file stays in place.
        if (exception != null) throw exception
        // perform the upload
        collector.emitAll(
            upload().map { progress ->
                // attach the file name and size to each upload state
                DocumentUploadResult(
                    filename = request.filename,
                    fileSize = request.file.length(),
                    status = repository.mapDocumentProgress(progress)
                )
            }.onCompletion {
                // delete the local file once the upload ends, also on failure
                request.file.delete()
            }
        )
    }

    // A progress state keeps only its fraction. A completed state is rebuilt as a Document through
    // the repository's mapper and the current user repository.
    private fun DocumentUploadRepository.mapDocumentProgress(
        progress: TransferState<DocumentVersionRemoteDto>
    ): TransferState<Document> {
        return when (progress) {
            is TransferState.Progress ->
                TransferState.Progress(progressFraction = progress.progressFraction)
            is TransferState.Completed -> {
                val versionRemoteDto = progress.result
                // Each optional list on the mapped DTO becomes an empty list when it is null, and
                // tags that toTag maps to null are dropped.
                documentMapper.mapper.toDocumentVersion(versionRemoteDto)
                    .let { localDto ->
                        // the current session's user is only attached when that user uploaded this version
                        val user = documentMapper.currentUserRepository.currentUser?.takeIf { session ->
                            session.user.identifier.value == versionRemoteDto.uploader_id
                        }?.user

                        // The document's identifier is taken from the version's document GUID, not
                        // from the request.
                        val documentIdentifier: Identifier<Document, UUID> =
                            Identifier(localDto.documentVersion.documentGuid)

                        Document(
                            id = documentIdentifier,
                            mostRecent = localDto.documentVersion.toDomain(user, null, null),
                            explicitTags = localDto.explicitTags?.mapNotNull { tag -> tag.toTag() }
                                ?: emptyList(),
                            implicitTags = localDto.implicitTags?.mapNotNull { tag -> tag.toTag() }
                                ?: emptyList(),
                            connectionIds = localDto.connectionGuids?.map { connectionGuid ->
                                Identifier(connectionGuid)
                            } ?: emptyList(),
                            projectIds = localDto.projectGuids?.map { projectGuid ->
                                Identifier(projectGuid)
                            } ?: emptyList(),
                            promptIds = localDto.promptGuids?.map { promptGuid ->
                                Identifier(promptGuid)
                            } ?: emptyList()
                        )
                    }.let { document ->
                        TransferState.Completed(document)
                    }
            }
        }
    }
}
