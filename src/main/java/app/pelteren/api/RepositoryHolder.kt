/*
 * Exposes the given CellCipher unchanged through cryptor, under its alias CellCryptor.
 */
package app.pelteren.api

import app.crypto.CellCipher
import app.crypto.CellCipher as CellCryptor

class RepositoryHolder(
    cipher: CellCipher,
) {
    val cryptor: CellCryptor = cipher
}
