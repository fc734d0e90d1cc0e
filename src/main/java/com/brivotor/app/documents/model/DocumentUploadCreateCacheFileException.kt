/*
 * Upload failure raised when the attachment cache file can't be created; a null originalUri prints
 * as null.
 */
package com.brivotor.app.documents.model

class DocumentUploadCreateCacheFileException(originalUri: String?, cause: Throwable?) : DocumentUploadException(message = "Failed to create attachment cache file [$originalUri]", cause)
