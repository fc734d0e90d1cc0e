/*
 * Holds the platform MimeTypeMap alongside two static tables that map extensions to types.
 * MimeTypeResolver reads the keynote table first, the platform map second and the extension table
 * last. So a keynote entry overrides the platform map, and an extension-table entry is used only
 * when both earlier sources have no answer.
 */
package app.attachments

import android.webkit.MimeTypeMap
import javax.inject.Inject

class MimeTypeTable @Inject constructor(
    val mimeTypeMap: MimeTypeMap
) {

    /**
     * Keys are matched exactly against the extension after KeySanitizer.normalizeExtension in
     * MimeTypeResolver. New keys must be written in that normalized form.
     */
    companion object {
        // Consulted when MimeTypeMap has no type for the extension.
        val extensionMimeTypes: Map<String, String> = mapOf(
            "docm" to "application/vnd.openxmlformats-officedocument.wordprocessingml.document",
            "dwg" to "application/acad",
            "eml" to "message/rfc822",
            "heic" to "image/heic",
            "heif" to "image/heif",
            "hevc" to "video/hevc",
            "key" to "application/vnd.apple.keynote",
            "mht" to "message/rfc822",
            "msg" to "application/vnd.ms-outlook",
            "numbers" to "application/vnd.apple.numbers",
            "oft" to "application/vnd.ms-outlook",
            "pages" to "application/vnd.apple.pages",
            "xlsm" to "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet",
            "xps" to "application/vnd.ms-xpsdocument"
        )

        // Consulted before MimeTypeMap, so these types take precedence.
        val keynoteMimeTypes: Map<String, String> = mapOf(
            "key" to "application/vnd.apple.keynote"
        )
    }
}
