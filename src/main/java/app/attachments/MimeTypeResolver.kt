/*
 * Maps a file extension to a MimeType. It normalizes the extension, then checks three sources in
 * order: the keynote table, the platform MimeTypeMap, then the fallback extension table. It
 * returns null if none of them match.
 */
package app.attachments

import app.system.KeySanitizer
import javax.inject.Inject

class MimeTypeResolver @Inject constructor(
    val mimeTypeTables: MimeTypeTable
) {
    fun findMimeType(extension: String): MimeType? {
        return with(KeySanitizer.normalizeExtension(extension)) {
            val keynoteType = MimeTypeTable.keynoteMimeTypes[this]
            val mimeType = keynoteType
                ?: mimeTypeTables.mimeTypeMap.getMimeTypeFromExtension(this)
                ?: MimeTypeTable.extensionMimeTypes[this]
            mimeType?.let(::MimeType)
        }
    }

    /** [findMimeType] under the name the profile avatar upload calls. */
    fun resolve(extension: String): MimeType? = findMimeType(extension)
}
