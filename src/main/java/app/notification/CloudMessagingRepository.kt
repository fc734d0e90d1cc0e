/*
 * Registers the push notification token with a remote API and later deregisters it, using
 * dao.title as the current token and dao.documentId as the token last accepted by the server.
 * registerToken starts a TokenRegistrationTask in the given scope, and that task sets documentId
 * once registration succeeds. unregisterToken cancels any pending registration, reports the token
 * as disabled and clears documentId.
 */
package app.notification

import app.auth2.AuthenticationRepository
import app.coroutines.retryIfFailedWithDefaults
import app.documents.model2.TitledDocumentEntry
import app.notifications.NotificationChannels.notificationChannel as L
import app.logging3.debug
import app.notifications2.NotificationRegistrationApi
import app.util.logConnectivityError
import com.brivotor.app.notifications.model.remote.UpdateTokenRegistrationRemoteDto
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class CloudMessagingRepository(
    private val authenticationRepository: AuthenticationRepository,
    internal val dao: TitledDocumentEntry,
    internal val remoteApi: NotificationRegistrationApi,
    private val coroutineScope: CoroutineScope
) {
    // The token store under the name the Java callback dispatcher reads.
    @JvmField
    val tokenStore = dao


    /**
     * Holds the in-flight registration, so a later registerToken or unregisterToken can cancel it
     * before starting its own work.
     */
    private var registrationJob: Job? = null

    fun registerToken() {
        // Skips the call when the current token already equals the registered one; for example
        // title "a" with documentId "a" returns here, while documentId null with title "a" goes
        // on.
        if (dao.title != dao.documentId) {
            // A null current token stops here too, so only a non-null token is ever registered.
            val registrationToken = dao.title ?: return
            if (authenticationRepository.isSignedIn()) {
                registrationJob?.cancel()
                registrationJob = null
                registrationJob = coroutineScope.launch {
                    TokenRegistrationTask(this@CloudMessagingRepository, registrationToken).invoke()
                }
            }
        }
    }

    suspend fun unregisterToken() {
        registrationJob?.cancel()
        registrationJob = null
        val registrationToken = dao.title
        if (authenticationRepository.isSignedIn() && registrationToken != null) {
            val updateRegistrationRemoteDto =
                UpdateTokenRegistrationRemoteDto(registrationToken, false)
            try {
                retryIfFailedWithDefaults {
                    remoteApi.updateTokenRegistration(updateRegistrationRemoteDto)
                }
                L.debug { "De-registered token for push notifications" }
                // Cleared only after the server accepts. After a failed attempt documentId still
                // matches title, so registerToken with that token stays a no-op.
                dao.documentId = null
            } catch (t: Throwable) {
                // Once the retries are used up, the failure is logged and not rethrown.
                L.logConnectivityError(t) { "Failed to deregister token for push notifications" }
            }
        }
    }
}
