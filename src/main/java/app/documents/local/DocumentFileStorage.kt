/*
 * Writes a document's bytes into a per-parent, per-owner folder under a root directory, and wipes
 * that whole root on cleanup. writeDocumentFile builds the target path and rejects file names that
 * escape the owner folder. It then recreates an empty file and streams the source into it,
 * deleting the partial file if an I/O error occurs. clean, from CleanupStep, removes the root
 * recursively, so files returned earlier no longer exist afterwards.
 */
package app.documents.local

import app.logging3.log
import app.data.CleanupStep
import app.documents.DocumentsLoggers
import app.documents.model.Document2 as DocumentFileInfo
import app.logging3.LogLevel
import com.airbnb.epoxy.i0_2
import okio.Source
import okio.buffer
import okio.sink
import java.io.File
import java.io.IOException

class DocumentFileStorage(
    val directory: File,
) : CleanupStep {
    fun writeDocumentFile(
        document: DocumentFileInfo,
        dataSource: Source,
    ): File {
        // The path is directory / c(parentId) / c(ownerId) / fileName, where the two folder names
        // come from i0_2.c applied to the ids.
        val documentDirectory = File(directory, i0_2.c(document.parentId))
        val ownerDirectory = File(documentDirectory, i0_2.c(document.ownerId))
        val targetParentDirectory = File(ownerDirectory, document.fileName)
        // fileName may hold separators or "..", so the target must resolve strictly below the
        // owner folder. For example, "../x" resolves to a sibling of ownerDirectory and is
        // rejected before anything is created.
        if (!isInside(ownerDirectory, targetParentDirectory)) {
            throw IOException("Document file name resolves outside of its directory")
        }
        // mkdirs creates the owner folder and any subfolders named in fileName; delete then
        // createNewFile replaces an earlier file, so writing starts from an empty file.
        targetParentDirectory.parentFile?.mkdirs()
        targetParentDirectory.delete()
        targetParentDirectory.createNewFile()

        val logger = DocumentsLoggers.documentsLogger
        if (logger.isLoggable(LogLevel.DEBUG)) {
            logger.log(LogLevel.DEBUG, null, "Starting to write document ${document.parentId} to disk")
        }
        try {
            // The outer use closes the source even when writing fails; the inner use flushes and
            // closes the buffered file sink.
            dataSource.use {
                targetParentDirectory.sink()
                    .buffer()
                    .use { sink -> sink.writeAll(dataSource) }
            }
        } catch (exception: IOException) {
            if (logger.isLoggable(LogLevel.DEBUG)) {
                logger.log(LogLevel.DEBUG, exception, "Failed to write document ${document.parentId} to disk")
            }
            // Removes the partly written file so a failed write leaves no truncated document, then
            // rethrows to the caller.
            targetParentDirectory.delete()
            throw exception
        }
        if (logger.isLoggable(LogLevel.DEBUG)) {
            logger.log(LogLevel.DEBUG, null, "Finished writing document ${document.parentId} to disk")
        }
        return targetParentDirectory
    }

    /**
     * Both paths are canonicalized first, resolving ".." and symlinks. Path.startsWith compares
     * whole name elements, so /a/bc is not inside /a/b. Equality is excluded, so a name resolving
     * to the owner folder itself fails.
     */
    private fun isInside(base: File, target: File): Boolean {
        val basePath = base.canonicalFile.toPath()
        val targetPath = target.canonicalFile.toPath()
        return targetPath != basePath && targetPath.startsWith(basePath)
    }

    /**
     * Removes the root directory and every file written under it, then logs at debug level.
     */
    override suspend fun clean() {
        directory.deleteRecursively()
        val logger = DocumentsLoggers.documentsLogger
        if (logger.isLoggable(LogLevel.DEBUG)) {
            logger.log(LogLevel.DEBUG, null, "Document files deleted")
        }
    }
}
