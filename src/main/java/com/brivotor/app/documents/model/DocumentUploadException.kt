/*
 * Open unchecked base that the upload exceptions here extend, taking a message and an optional
 * cause.
 */
package com.brivotor.app.documents.model

open class DocumentUploadException : RuntimeException {
  public constructor(message: String) : super(message)
  public constructor(message: String, cause: Throwable?) : super(message, cause)
}
