/*
 * Turns three kinds of source into a DocumentUploadRequest: a remote document URL, a local file,
 * or a content URI. Each request gets a MIME type. Remote and URI sources are first copied into a
 * file in the upload cache, while a local file is used in place. The upload flows then send a
 * request either as a new document or as a new version of an existing one. Upload limits come from
 * the API and go through a cache, which can later be read without a request.
 */
package app.documents.model

import app.logging3.d
import android.net.Uri
import android.provider.OpenableColumns
import app.attachments.MimeType
import app.coroutines.DispatcherProvider
import app.documents.DocumentsLoggers.documentsLogger
import app.documents.local.DocumentUploadCache
import app.documents.upload.DocumentApi
import app.documents.upload.DocumentUploader
import app.files.copyToFile
import app.network.auth.AuthType
import app.network.auth.RequestTimeouts
import app.prompt.creation.RemoteDocument
import app.util.toFileSource
import com.brivotor.app.documents.model.DocumentUploadCreateCacheFileException
import com.brivotor.app.documents.model.DocumentUploadNoNameException
import com.brivotor.app.documents.model.DocumentUploadReadFileException
import com.brivotor.app.documents.model.DocumentUploadWriteCacheFileException
import kotlinx.coroutines.flow.Flow
import identifiers.Identifier
import java.util.UUID
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.withContext
import okhttp3.logging.HttpLoggingInterceptor
import okio.buffer
import okio.sink
import java.io.File
import java.io.FileNotFoundException
import java.io.IOException
import java.util.concurrent.TimeUnit

class DocumentUploadRepository(
    private val uploadLimitsCache: UploadLimitsCache,
    private val localStorage: DocumentUploadCache,
    internal val apiService: DocumentApi,
    internal val uploadApi: DocumentUploader,
    internal val documentMapper: DocumentRepository,
    private val dispatchers: DispatcherProvider,
) {

    /**
     * The result is whatever uploadLimitsCache.store returns for the fetched limits.
     */
    suspend fun freshUploadLimits(): UploadLimits {
        return apiService.getUploadLimits()
            .result
            .let { uploadLimitsCache.store(it) }
    }

    /**
     * Reads the cache's current state-flow value without a network call. Null means the cache
     * holds no limits.
     */
    fun cachedUploadLimits(): UploadLimits? = uploadLimitsCache.stateFlow.value

    /** A new file in the upload folder for a capture (photo, video) to be written to and then uploaded. */
    fun fileFor(filename: String): File = localStorage.createCacheFile(filename)

    suspend fun prepareRemoteFileForUpload(
        document: RemoteDocument
    ): DocumentUploadRequest {
        // The download runs on the caller's context before any dispatcher switch. Read and write
        // timeouts of ten minutes leave room for large files. HEADERS level keeps response bodies
        // out of the HTTP log.
        val body = apiService.downloadFile(
            url = document.url.toString(),
            requestTimeouts = RequestTimeouts(
                connection = 30 to TimeUnit.SECONDS,
                read = 10 to TimeUnit.MINUTES,
                write = 10 to TimeUnit.MINUTES,
            ),
            loggingLevel = HttpLoggingInterceptor.Level.HEADERS,
            authType = AuthType.NONE,
        )
        val filename = document.name
        // The blocking disk copy runs on the default dispatcher.
        return withContext(dispatchers.defaultDispatcher) {
            val target = localStorage.createCacheFile(filename)
            documentsLogger.d {
                "Starting to write remote file $filename to disk"
            }
            try {
                // Both use blocks close the source and sink even when writeAll throws part-way.
                body.source().use { dataSource ->
                    target.sink().buffer().use { sink ->
                        sink.writeAll(dataSource)
                    }
                }
                documentsLogger.d {
                    "Finished writing remote file $filename to disk"
                }
            } catch (e: IOException) {
                documentsLogger.d(
                    t = e
                ) {
                    "Failed to write remote file $filename to disk"
                }
                // The partial file is removed so truncated data is not left behind. The original
                // IOException is rethrown unwrapped, unlike the wrapped exceptions in fromUri.
                target.delete()
                throw e
            }

            // The type comes only from the cached file's extension. An unknown extension falls
            // back to octet-stream.
            val mimeType = localStorage.findMimeType(target.toFileSource().extension)
                ?: MimeType.OCTET_STREAM_TYPE
            DocumentUploadRequest(
                mimeType = mimeType,
                file = target,
                filename = filename
            )
        }
    }

    fun fromFile(file: File, fallbackMimeType: MimeType): DocumentUploadRequest {
        // The file is not copied. A type found from its extension takes precedence over
        // fallbackMimeType.
        val mimeType = localStorage.findMimeType(file.toFileSource().extension) ?: fallbackMimeType
        return DocumentUploadRequest(
            mimeType = mimeType,
            file = file,
            filename = file.name
        )
    }

    fun fromUri(fileUri: Uri): DocumentUploadRequest {
        val context = localStorage.contentResolver
        // Some providers return null if they don't give details about the file;
        // Prevent NPEs in this case
        val filename = context.query(fileUri, null, null, null, null, null)?.use { cursor ->
            if (cursor.moveToFirst()) {
                // getColumnIndex returns -1 when there is no DISPLAY_NAME column. That case and an
                // empty cursor both yield null, so the name falls back to the URI's last path
                // segment, for example "123" for a URI ending in /docs/123.
                val columnIndex = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME)
                if (columnIndex != -1) {
                    return@use cursor.getString(columnIndex)
                }
            }
            return@use null
        } ?: fileUri.lastPathSegment
        // The exception is thrown only when both the display name and the last path segment are
        // null.
        val fileName = if (filename != null) {
            filename
        } else {
            throw DocumentUploadNoNameException(fileUri)
        }
        // The provider's reported type wins. Extension lookup is used only when it returns null,
        // so "scan.jpg" with no provider type looks up "jpg".
        val contentType = context.getType(fileUri)
        val mimeType = if (contentType != null) {
            MimeType(contentType)
        } else {
            val inferredType = localStorage.findMimeType(File(filename).extension)
            inferredType ?: MimeType.OCTET_STREAM_TYPE
        }
        val target = localStorage.createCacheFile(filename)
        try {
            context.copyToFile(fileUri, target)
        } catch (e: Throwable) {
            // A FileNotFoundException is treated as failure to read the URI. Any other Throwable
            // is reported as a failure writing the cache file.
            throw if (e is FileNotFoundException) {
                DocumentUploadReadFileException(fileUri, e)
            } else {
                DocumentUploadWriteCacheFileException(target, e)
            }
        }

        return DocumentUploadRequest(
            mimeType = mimeType,
            file = target,
            filename = fileName
        )
    }

    fun createCacheFile(filename: String): File {
        val directory = localStorage.uploadDirectory
        try {
            val file = File(filename)
            directory.mkdirs()
            // "photo.jpg" gives prefix "photo" and suffix ".jpg", with a generated part in between
            // so repeated names don't collide. A prefix under three characters, such as "a" from
            // "a.pdf", makes createTempFile throw IllegalArgumentException, which is wrapped
            // below.
            return File.createTempFile(
                /* prefix = */ file.nameWithoutExtension,
                /* suffix = */ ".${file.extension}",
                /* directory = */ directory
            )
        } catch (e: Throwable) {
            throw DocumentUploadCreateCacheFileException(filename, e)
        }
    }

    fun uploadFlow(request: DocumentUploadRequest): Flow<DocumentUploadResult> = flow {
        // The flow is cold, so nothing is uploaded until it is collected, and each collection
        // builds new continuations. The collector is passed to the outer continuation along with a
        // block that starts the new-document upload.
        PerformDocumentUploadContinuation(this@DocumentUploadRepository, request) {
            UploadNewDocumentContinuation(this@DocumentUploadRepository, request)()
        }(this)
    }

    /** Uploads [request] as a new version of the document [documentId]. */
    fun uploadFlow(documentId: Identifier<Document, UUID>, request: DocumentUploadRequest): Flow<DocumentUploadResult> = flow {
        // Same chain as the other overload, but the inner continuation also receives documentId.
        PerformDocumentUploadContinuation(this@DocumentUploadRepository, request) {
            UploadDocumentVersionContinuation(this@DocumentUploadRepository, documentId, request)()
        }(this)
    }
}
