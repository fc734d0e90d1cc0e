/*
 * Encrypts strings to bytes and decrypts them back with a symmetric cell whose key is rebuilt from
 * the same inputs on every call. encrypt and decrypt each get a fresh cell from createCell.
 * decrypt turns a SecureCellException into a null result and logs the ciphertext as Base64 at
 * error level.
 */
package app.crypto

import app.logging3.log
import app.logging3.isEnabled
import app.cardsection.SectionUtils
import cells.CellHolder
import com.zalsarel.themis.SecureCellException
import com.zalsarel.themis.SymmetricKey
import app.logging3.LogLevel
import logs.LogHolder
import app.encoding.Base64Converter
import security.CipherService

class CellCipher(
  keyProvider: SectionUtils,
) : CipherService {

  val keyProvider: Base64Converter = keyProvider

  override fun encrypt(key: String): ByteArray {
    val dataBytes = key.toByteArray(Charsets.UTF_8)
    val myCell = createCell()
    return myCell.encrypt(dataBytes)
  }

  /**
   * Returns null rather than throwing when the cell rejects the input. The isLoggable check skips
   * building the Base64 message when error logging is off.
   */
  override fun decrypt(encryptedData: ByteArray): String? {
    val myCell = createCell()
    return try {
      val decryptedBytes = myCell.decrypt(encryptedData)
      String(decryptedBytes, Charsets.UTF_8)
    } catch (e: SecureCellException) {
      val logger = LogHolder.logger
      if (logger.isLoggable(LogLevel.ERROR)) {
        logger.log(LogLevel.ERROR, e, "Failed to decrypt: ${keyProvider.encodeBase64(encryptedData)}")
      }
      null
    }
  }

  fun createCell(): CellHolder {
    // The key is an encoded prefix followed by a fixed suffix
    val key = buildString(5) {
      append(keyProvider.encodeBase64(byteArrayOf(0, 0, 0)))
      append("ENCRYPTION_KEY_PLACEHOLDER")
    }
    val encryptionKey = key.toByteArray(Charsets.UTF_8)
    val cell = CellHolder(SymmetricKey(encryptionKey))
    return cell
  }
}
