/*
 * Upload failure for an oversized file. @JvmField exposes maximumSize to Java as a plain public
 * field.
 */
package com.brivotor.app.documents.model

class DocumentUploadFileTooBigException(filename: String, fileSize: Long, @JvmField val maximumSize: Long) : DocumentUploadException(message = "Upload of $filename blocked due to it being too big [$fileSize], the maximum is $maximumSize")
