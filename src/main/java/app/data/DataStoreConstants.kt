/*
 * Holds one Logger, created with a fixed name, shared within the module.
 */
package app.data

import app.logging3.Logger

internal object DataStoreConstants {
    val logger = Logger("wo.data")
}
