package app.data

import app.logging3.Logger

/**
 * Logger shared by the data store code.
 */
internal object DataStoreConstants {
    val dataStore = Logger("wo.data")

    val logger: Logger get() = dataStore
}
