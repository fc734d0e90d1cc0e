/*
 * Delegates to Room's withTransaction on the remote database, so the database work in block runs
 * as one transaction and block's result is returned.
 */
package app.data.database

import com.brivotor.app.data.database.WorkiroRemoteDatabase
import androidx.room.withTransaction

class RealRemoteDatabaseTransactionRunner(
    private val database: WorkiroRemoteDatabase,
) : RemoteDatabaseTransactionRunner {
    override suspend fun <R> withTransaction(block: suspend () -> R): R {
        return database.withTransaction {
            block()
        }
    }
}
