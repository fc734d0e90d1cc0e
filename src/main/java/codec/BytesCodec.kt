/*
 * Declares a two-way conversion between byte arrays and text, which implementations supply in both
 * directions.
 */
package codec

interface BytesCodec {
  fun encode(bytes: ByteArray): String

  fun decode(text: String): ByteArray
}
