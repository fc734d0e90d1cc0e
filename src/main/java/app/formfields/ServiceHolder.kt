/*
 * Holds a CellCipher given at construction in a private property.
 */
package app.formfields

import app.crypto.CellCipher

class ServiceHolder(
    private val service: CellCipher
)
