/*
 * Upload failure that wraps the error raised while reading a file's contents through its Uri.
 */
package com.brivotor.app.documents.model

import android.net.Uri

class DocumentUploadReadFileException(fileUri: Uri, cause: Throwable?) : DocumentUploadException(message = "Failed to read the contents of file [$fileUri]", cause)
