/*
 * Works as a cleanup step that wipes every table of one Room database on the default dispatcher. A
 * successful wipe is logged at debug level. Any failure is logged at error level and then
 * swallowed.
 */
package app.data.database

import app.logging3.log
import app.coroutines.DispatcherProvider
import app.data.CleanupStep
import app.data.DataStoreConstants
import kotlinx.coroutines.withContext
import app.logging3.LogLevel
import androidx.room.RoomDatabase

class UserDatabase(
    private val databaseName: String,
    private val database: RoomDatabase,
    private val dispatchers: DispatcherProvider
) : CleanupStep {
    override suspend fun clean() {
        // The work moves off the caller's context because clearAllTables blocks, and Room refuses
        // to run it on the main thread.
        withContext(dispatchers.defaultDispatcher) {
            try {
                database.clearAllTables()
                val logger = DataStoreConstants.logger
                if (logger.isLoggable(LogLevel.DEBUG)) {
                    logger.log(LogLevel.DEBUG, null, "Database $databaseName tables deleted")
                }
            } catch (e: Throwable) {
                val logger = DataStoreConstants.logger
                if (logger.isLoggable(LogLevel.ERROR)) {
                    logger.log(LogLevel.ERROR, e, "Failed to delete all database data for $databaseName")
                }
            }
        }
    }
}
