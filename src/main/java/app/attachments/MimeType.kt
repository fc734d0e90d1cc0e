/*
 * Wraps a MIME type string, offers common wildcard and concrete constants, and converts to an
 * OkHttp MediaType.
 */
package app.attachments

import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaType

data class MimeType(val rawValue: String) {

    /**
     * OkHttp's toMediaType throws IllegalArgumentException for a malformed string.
     */
    fun toMediaType(): MediaType {
        return rawValue.toMediaType()
    }

    companion object {
        val ANY_TYPE = MimeType("*/*")
        val IMAGE_TYPE = MimeType("image/*")
        val VIDEO_TYPE = MimeType("video/*")
        val TEXT_TYPE = MimeType("text/plain")
        val OCTET_STREAM_TYPE = MimeType("application/octet-stream")
        val DEFAULT get() = OCTET_STREAM_TYPE
    }
}
