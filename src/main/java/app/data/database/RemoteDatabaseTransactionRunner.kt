/*
 * Runs a suspending block inside one database transaction and returns the block's result.
 */
package app.data.database

interface RemoteDatabaseTransactionRunner {
    suspend fun <R> withTransaction(block: suspend () -> R): R
}
