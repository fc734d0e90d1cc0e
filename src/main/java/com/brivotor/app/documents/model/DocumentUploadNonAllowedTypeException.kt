/*
 * Upload failure for a disallowed MIME type; the message shows the type's rawValue rather than the
 * MimeType object.
 */
package com.brivotor.app.documents.model

import app.attachments.MimeType

class DocumentUploadNonAllowedTypeException(filename: String, mimeType: MimeType) : DocumentUploadException(message = "Upload of $filename blocked due to on-allowed file type [${mimeType.rawValue}]")
