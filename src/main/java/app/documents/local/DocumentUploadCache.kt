/*
 * Creates uniquely named temporary files for document uploads inside one directory, and deletes
 * that whole directory as a cleanup step. The directory is recreated on every call, so a file can
 * still be created after a cleanup. Any failure is rethrown with the source string attached.
 */
package app.documents.local

import app.logging3.d
import android.content.ContentResolver
import app.attachments.MimeTypeResolver
import app.data.CleanupStep
import app.documents.DocumentsLoggers.documentsLogger
import com.brivotor.app.documents.model.DocumentUploadCreateCacheFileException
import java.io.File

class DocumentUploadCache(
    val contentResolver: ContentResolver,
    private val fileStore: MimeTypeResolver,
    val uploadDirectory: File
) : CleanupStep {
    fun createCacheFile(uri: String): File =
        try {
            uploadDirectory.mkdirs()
            val file = File(uri)
            // File.createTempFile rejects prefixes shorter than three characters, so a name such
            // as "ab" is padded to "ab_". The text after the last dot becomes the suffix.
            File.createTempFile(file.nameWithoutExtension.padEnd(3, '_'), ".${file.extension}", uploadDirectory)
        } catch (it: Throwable) {
            throw DocumentUploadCreateCacheFileException(uri, it)
        }

    fun findMimeType(extension: String) = fileStore.findMimeType(extension)

    override suspend fun clean() {
        uploadDirectory.deleteRecursively()
        documentsLogger.d { "Document uploads deleted" }
    }
}
