/*
 * Encrypts and decrypts byte arrays with a Themis Secure Cell under one key, passing no context. A
 * null result from either call becomes a SecureCellException.
 */
package cells

import com.zalsarel.themis.SecureCell
import com.zalsarel.themis.SecureCellException
import com.zalsarel.themis.SymmetricKey

/**
 * A Secure Cell in seal mode under one symmetric key.
 */
class CellHolder(private val key: SymmetricKey) {

    /**
     * Only the first array of what encrypt returns is kept.
     */
    fun encrypt(data: ByteArray): ByteArray =
        SecureCell.encrypt(key.toByteArray(), null, data, SecureCell.a)?.firstOrNull()
            ?: throw SecureCellException("Failed to encrypt message")

    @Throws(SecureCellException::class)
    fun decrypt(data: ByteArray): ByteArray =
        SecureCell.decrypt(key.toByteArray(), null, arrayOf(data), SecureCell.a)
            ?: throw SecureCellException("Failed to decrypt message")
}
