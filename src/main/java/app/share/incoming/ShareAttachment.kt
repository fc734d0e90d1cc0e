package app.share.incoming

import app.attachments.MimeType
import java.io.File

/**
 * Represents a single incoming attachment.
 */
data class ShareAttachment(val index: Int, val name: String?, val mimeType: MimeType, val file: File)
