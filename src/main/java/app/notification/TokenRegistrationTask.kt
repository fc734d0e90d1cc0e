/*
 * Runs one token registration for CloudMessagingRepository, retrying the remote call with default
 * settings, and logs the failure if every attempt fails.
 */
package app.notification

import app.coroutines.retryIfFailedWithDefaults
import app.notifications.NotificationChannels.notificationChannel as L
import app.logging3.info
import app.util.logConnectivityError
import com.brivotor.app.notifications.model.remote.RegisterTokenRemoteDto

internal class TokenRegistrationTask(
    private val repository: CloudMessagingRepository,
    private val token: String,
) : suspend () -> Unit {

    override suspend fun invoke() {
        try {
            retryIfFailedWithDefaults {
                repository.remoteApi.registerToken(RegisterTokenRemoteDto(token))
                L.info { "Registered token for receiving push notifications" }
                // Set inside the retried block, right after registerToken returns without
                // throwing. A later registerToken with this token is then skipped.
                repository.dao.documentId = token
            }
        } catch (t: Throwable) {
            L.logConnectivityError(t) { "Failed to register token for push notifications" }
        }
    }
}
