/*
 * Declares the same byte-to-text contract as BytesCodec, with decode listed before encode.
 */
package codec

interface StringCodec {
  fun decode(text: String): ByteArray
  fun encode(bytes: ByteArray): String
}
