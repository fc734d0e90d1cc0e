package app.work.storage

import androidx.work.Logger

/**
 * Constants for the work database path helper.
 */
object WorkDbPaths {

    /**
     * Logging tag used by work database path helpers.
     */
    val TAG: String = Logger.tagWithPrefix("WrkDbPathHelper")

    /**
     * Suffixes of SQLite's companion database files.
     */
    val SUFFIXES = arrayOf("-journal", "-shm", "-wal")
}
