/*
 * Declares the two-way text encryption that storage code calls through.
 */
package security

/**
 * Encrypts text for storage and decrypts it again; decrypt gives null for data it cannot read.
 */
interface CipherService {
    fun encrypt(key: String): ByteArray

    fun decrypt(encryptedData: ByteArray): String?
}
