/*
 * Gives each upload source the MIME type used when the extension yields none; the type is fixed
 * for each constant.
 */
package attachments

import app.attachments.MimeType

/**
 * Where a file handed to an upload came from, and so its type when the file's extension names none:
 * a copied file is a taken photo, a saved file a recorded video.
 */
enum class AttachmentSource(val fallbackMimeType: MimeType) {
    COPIED_FILE(MimeType.IMAGE_TYPE),
    SAVED_FILE(MimeType.VIDEO_TYPE),
}
