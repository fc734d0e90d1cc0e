/*
 * Upload failure that wraps the error from writing an attachment cache file, naming the file by
 * its absolute path.
 */
package com.brivotor.app.documents.model

import java.io.File

class DocumentUploadWriteCacheFileException(targetFile: File, cause: Throwable?) : DocumentUploadException(message = "Failed to write to attachment cache file [${targetFile.absolutePath}]", cause)
