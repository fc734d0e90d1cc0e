/*
 * Models a document version's file type and fills a missing MIME type from the extension.
 */
package documents

/**
 * A document version as far as its file type goes: the MIME type when known and the file extension
 * with its leading dot.
 */
interface DocumentVersion {
    val mimeType: String?

    val dottedFileExt: String
}

/**
 * This version with its MIME type filled in from [resolver] by the file extension when the backend
 * sent none.
 */
fun DocumentVersion.mimeType(resolver: app.attachments.MimeTypeResolver): DocumentVersion {
    val known = this
    return object : DocumentVersion {
        /**
         * The version's own MIME type wins; the resolver is asked only when it is null, and null
         * remains if it finds none.
         */
        override val mimeType: String? = known.mimeType ?: resolver.findMimeType(known.dottedFileExt)?.rawValue
        override val dottedFileExt: String = known.dottedFileExt
    }
}
