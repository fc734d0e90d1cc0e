/*
 * Declares the calls a user-change step receives: the change itself, the sync run with its retry
 * budget, and how it ended.
 */
package syncing

import app.auth2.UserIdentity

/**
 * A step run when the signed-in user changes: told of the change, then run (retried up to
 * [retryCount] times when it fails), then told how it ended.
 */
interface SyncHandler {
    val retryCount: Int

    suspend fun handleChange(isLoggedIn: Boolean)

    suspend fun runSync()

    fun onSyncComplete(user: UserIdentity?, success: Boolean)
}
