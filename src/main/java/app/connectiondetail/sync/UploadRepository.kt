/*
 * Starts document uploads for a connection's screens and makes the cache files the camera writes
 * into. Each upload method returns a cold flow that builds its source and calls the upload
 * repository only when collected, and again for every collector. upload checks for a missing file
 * when it is called, not when its flow is collected.
 */
package app.connectiondetail.sync

import android.net.Uri
import app.attachments.MimeType
import app.documents.model.DocumentUploadRepository
import app.documents.model.DocumentUploadResult
import attachments.AttachmentSource
import java.io.File
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow

/**
 * Uploads new documents from a connection's screens: a taken photo or video, or a picked file.
 * Each returned flow starts its upload when collected (again for each collector) and reports the
 * progress and, last, the uploaded document.
 */
class UploadRepository(
    private val repository: DocumentUploadRepository,
) {
    /** The cache files that the camera writes into before an upload. */
    val files = Files()

    inner class Files {
        // requireNotNull throws IllegalArgumentException with this message on a null name, before
        // any cache file is made.
        fun fileFor(name: String?): File = repository.createCacheFile(requireNotNull(name) { "A cache file needs a name" })
    }

    /** Uploads [file] under [fileName]; [fallbackMimeType] is its type if its extension names none. */
    fun getAttachmentFlow(fallbackMimeType: MimeType, file: File, fileName: String): Flow<DocumentUploadResult> = flow {
        // Building the source and renaming it happen inside the flow block, so a flow that is
        // never collected touches no file, and every collection repeats both steps.
        emitAll(repository.uploadFlow(repository.fromFile(file, fallbackMimeType).withFilename(fileName)))
    }

    /** Uploads a file from the camera, typed by where it came from. */
    fun upload(source: AttachmentSource, file: File?, fileName: String): Flow<DocumentUploadResult> =
        getAttachmentFlow(source.fallbackMimeType, requireNotNull(file) { "No file to upload" }, fileName)

    /** Copies the picked file into the cache and uploads it. */
    fun uploadFromUri(uri: Uri): Flow<DocumentUploadResult> = flow {
        // fromUri runs inside the flow block, so the copy into the cache is made once per
        // collection.
        emitAll(repository.uploadFlow(repository.fromUri(uri)))
    }

    /**
     * Returns the same flow as uploadFromUri under a second name.
     */
    fun uploadFrom(uri: Uri): Flow<DocumentUploadResult> = uploadFromUri(uri)

    /** Fetches the current upload limits (size and types) from the backend. */
    suspend fun refreshLimits() {
        repository.freshUploadLimits()
    }
}
