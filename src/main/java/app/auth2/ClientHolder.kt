/*
 * Wraps a CellCipher instance so it can be passed along as a single holder.
 */
package app.auth2

import app.crypto.CellCipher

class ClientHolder(
    @JvmField
    val client: CellCipher,
)
