/*
 * Fetches document version files and keeps document metadata in the local store in step with the
 * remote API. getDocumentFileAsync answers with a Deferred from one of three sources, checked in
 * order: a download already registered in the processor's shared map for that version, a file
 * already on disk, or a new download launched in the processor's scope. A new download registers
 * its Deferred before it asks for a ticket and downloads, and it deregisters when it finishes. The
 * create, sync and update methods call the remote service and replace local rows with the mapped
 * response.
 */
package app.documents.model

import app.logging3.d
import app.logging3.i
import app.documents.local.DocumentDetailsWriteLocalDto
import app.documents.local.DocumentFileStorage
import app.documents.local.DocumentsDao
import app.documents.upload.DocumentApi
import app.network.auth.RequestTimeouts
import identifiers.Identifier as Id
import app.documents.model.Document2 as DocumentVersionFile
import app.documents.DocumentsLoggers
import com.airbnb.epoxy.i0_2
import com.brivotor.app.documents.model.remote.DocumentDetailsRequestRemoteDto
import com.brivotor.app.documents.model.remote.DocumentVersionRemoteDto
import com.brivotor.app.documents.model.remote.FetchDocumentsDetailsRequestRemoteDto
import com.brivotor.app.documents.model.remote.NewDocumentsDetailsRequestRemoteDto
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import okhttp3.logging.HttpLoggingInterceptor
import java.io.File
import java.util.UUID
import java.util.concurrent.TimeUnit

class DocumentsRepository(
    private val ongoingDownloadsProcessor: OngoingDownloadsProcessor,
    private val remoteService: DocumentApi,
    val localStore: DocumentsDao,
    private val fileStore: DocumentFileStorage,
    private val mapper: DocumentMapper,
) {
    /**
     * Both requests must succeed to give a file: the ticket's result string authorises the
     * download that follows.
     */
    private suspend fun fetchAndDownload(documentVersion: DocumentVersionFile): File {
        val response = remoteService.getDownloadTicket(i0_2.c(documentVersion.parentId))
        return downloadDocument(documentVersion, response.result)
    }

    /**
     * Callers await the returned Deferred, so concurrent callers for the same ownerId share one
     * download while it is registered.
     */
    fun getDocumentFileAsync(documentVersion: DocumentVersionFile): Deferred<File> {
        DocumentsLoggers.documentsLogger.i { "Accessing document ${documentVersion.parentId}, version ${documentVersion.ownerId}" }
        val id = documentVersion.ownerId
        val existingDownload = ongoingDownloadsProcessor.ongoingDownloads.value[id]
        if (existingDownload != null) {
            DocumentsLoggers.documentsLogger.d { "Using existing download for document ${documentVersion.parentId}, version ${documentVersion.ownerId}" }
        }
        return existingDownload ?: run {
            // The path is directory/parentId/ownerId/fileName, so each version of a document gets
            // its own folder and two versions never overwrite each other.
            val downloadPath = File(
                File(File(fileStore.directory, i0_2.c(documentVersion.parentId)), i0_2.c(documentVersion.ownerId)),
                documentVersion.fileName,
            )
            // A file that is already on disk is returned without a new download
            downloadPath.takeIf { it.exists() }?.let {
                DocumentsLoggers.documentsLogger.d { "Opening file for document ${documentVersion.parentId}, version ${documentVersion.ownerId}" }
                CompletableDeferred<File>().apply { complete(it) }
            } ?: run {
                DocumentsLoggers.documentsLogger.d { "Starting a new download for document ${documentVersion.parentId}, version ${documentVersion.ownerId}" }
                // The Deferred is created before launching so it can be returned at once while the
                // coroutine fills it in later.
                val downloadAsync = CompletableDeferred<File>()
                ongoingDownloadsProcessor.scope.launch {
                    // While this entry is in the map, further calls for the same version reuse
                    // this Deferred instead of starting another download.
                    ongoingDownloadsProcessor.updateState(id, downloadAsync, Operation.ADD)
                    try {
                        val newAsync = fetchAndDownload(documentVersion)
                        // If fetchAndDownload throws, the deferred completes with that exception and
                        // is still removed below.
                        downloadAsync.complete(newAsync)
                    } catch (e: Throwable) {
                        downloadAsync.completeExceptionally(e)
                    }
                    // Once the entry is gone, later calls find the written file on disk, or start
                    // a fresh download if this one failed.
                    ongoingDownloadsProcessor.updateState(id, downloadAsync, Operation.REMOVE)
                }
                downloadAsync
            }
        }
    }

    /**
     * The local rows are replaced with the documents the server sends back, not with the request's
     * own values.
     */
    suspend fun createDocumentDetails(request: NewDocumentsDetailsRequestRemoteDto) {
        val response = remoteService.createDocumentDetails(request) // TODO handle errors result not ok
        localStore.replaceDocuments(response.result.documents.map { mapper.toDocumentVersion(it) })
    }

    /**
     * The three timeouts are 30 seconds, then 10 minutes and 10 minutes. HEADERS logging keeps the
     * file body out of the log.
     */
    suspend fun downloadDocument(documentVersion: DocumentVersionFile, downloadTicket: String): File {
        val responseBody = remoteService.downloadDocumentVersion(
            documentGuid = i0_2.c(documentVersion.parentId),
            versionGuid = i0_2.c(documentVersion.ownerId),
            ticket = downloadTicket,
            requestTimeouts = RequestTimeouts(30 to TimeUnit.SECONDS, 10 to TimeUnit.MINUTES, 10 to TimeUnit.MINUTES),
            level = HttpLoggingInterceptor.Level.HEADERS,
        )
        // The response body is handed to the file store as a stream, and the file the store
        // returns is the result.
        return fileStore.writeDocumentFile(documentVersion, responseBody.source())
    }

    /**
     * Gives null when the local store has no row for the id. Otherwise the row is mapped to the
     * document model.
     */
    suspend fun findDocumentSummary(id: Id<Document, UUID>) =
        localStore.findDocumentWith(id.value)?.toDocumentModel()

    suspend fun saveDocumentVersions(documents: List<DocumentVersionRemoteDto>) {
        localStore.replaceDocuments(documents.map { mapper.toDocumentVersion(it) })
    }

    /**
     * The stream is derived from the processor's shared map, so it reflects downloads started by
     * getDocumentFileAsync.
     */
    fun observeOngoingDownloadIds(): Flow<Set<Id<DocumentVersion, UUID>>> {
        val ongoingDownloads = ongoingDownloadsProcessor.ongoingDownloads
        return OngoingDownloadsStream(ongoingDownloads)
    }

    suspend fun syncDocumentDetails(id: Id<Document, UUID>) {
        // History and tags are requested so that the versions, relations and tags can all be
        // written in one local update.
        val response = remoteService.getDocumentDetails(i0_2.c(id), history = true, tags = true)
        val body = response.result
        // Each relation or tag list stays null when the response omits it, either at the relations
        // level or at the field level.
        val details = DocumentDetailsWriteLocalDto(
            documentGuid = body.document_id,
            versions = body.versions.map { mapper.toDocument(it) },
            connectionGuids = body.relations?.connections?.map { it.id },
            projectGuids = body.relations?.projects?.map { it.id },
            promptGuids = body.relations?.prompts?.map { it.id },
            explicitTags = body.related_tags?.map { it.toTag() },
            implicitTags = body.implicitly_related_tags?.map { it.toTag() },
        )
        // The store replaces all saved details for this document with this single entry.
        localStore.replaceAllDetailsWith(listOf(details))
    }

    suspend fun syncMultipleDocumentsDetails(ids: List<Id<Document, UUID>>) {
        // All ids go in one batch request as raw UUID values.
        val request = FetchDocumentsDetailsRequestRemoteDto(document_ids = ids.map { it.value })
        val response = remoteService.queryDocumentsDetails(request, false, true) // TODO handle result not ok
        localStore.replaceDocuments(response.result.documents.map { mapper.toDocumentVersion(it) })
    }

    suspend fun updateDocumentDetails(request: DocumentDetailsRequestRemoteDto) {
        // The request id's string form becomes the target id, and only the single returned
        // document is stored.
        val response = remoteService.updateDocumentDetails(request.id.toString(), request) // TODO handle errors result not ok
        localStore.replaceDocuments(listOf(mapper.toDocumentVersion(response.result)))
    }
}
