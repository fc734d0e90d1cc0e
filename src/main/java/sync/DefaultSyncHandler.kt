/*
 * Sync handler whose only work is clearing all data through its DataCleaner when a sync runs;
 * login changes and completion are ignored.
 */
package sync

import app.auth2.UserIdentity
import app.data.DataCleaner
import syncing.SyncHandler

class DefaultSyncHandler(val delegate: DataCleaner) : SyncHandler {
    override val retryCount: Int = 0

    override suspend fun handleChange(isLoggedIn: Boolean) {
        // no-op
    }

    override suspend fun runSync() {
        delegate.cleanAll()
    }

    override fun onSyncComplete(user: UserIdentity?, success: Boolean) {
        // no-op
    }
}
