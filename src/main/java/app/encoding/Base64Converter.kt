/*
 * Declares both directions of the conversion between raw bytes and Base64 text.
 */
package app.encoding

/**
 * Converts bytes to Base64 text and back.
 */
interface Base64Converter {
    fun encodeBase64(bytes: ByteArray): String

    fun decodeBase64(base64String: String): ByteArray
}
