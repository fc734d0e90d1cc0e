package app.share.incoming

import app.attachments.MimeType
import java.io.File

/**
 * Represents a single incoming attachment.
 */
data class ShareAttachment(@JvmField val index: Int, @JvmField val name: String?, @JvmField val mimeType: MimeType, @JvmField val file: File)
