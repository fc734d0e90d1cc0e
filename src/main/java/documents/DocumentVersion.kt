package documents

/**
 * A document version as far as its file type goes: the MIME type when known and the file extension
 * with its leading dot.
 */
interface DocumentVersion {
    val mimeType: String?

    val dottedFileExt: String
}
