/*
 * Ties the Pusher connection and realtime listeners to app lifecycle and session events. On start
 * or login it connects and hands every listener a new PusherSubscriptions for the user, along with
 * the shared supervisor scope on the main dispatcher. On logout it cancels that scope,
 * unsubscribes from the cached account, user and presence channels, clears them under their locks
 * and disconnects. The scope field is the shared state, and launchInScope replaces it only when
 * none exists or the old one is inactive.
 */
package app.realtime

import app.logging3.log
import app.logging3.isEnabled
import android.app.Application
import app.auth2.AuthenticationRepository
import app.auth2.UserIdentity
import app.auth2.UserIdentityRepository
import app.coroutines.DispatcherProvider
import app.lifecycle2.LifecycleComponent
import app.logging3.LogLevel
import app.realtime.pusher.PusherChannels
import app.realtime.pusher.PusherSubscriptions
import app.realtime2.RealtimeProcessorsSupplier
import app.session.SessionListener
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

class RealtimeEventsCoordinator(
    private val pusherApi: PusherChannels,
    private val authSession: AuthenticationRepository,
    private val userIdentityRepository: UserIdentityRepository,
    private val listenersProvider: RealtimeProcessorsSupplier,
    private val dispatchers: DispatcherProvider,
) : LifecycleComponent, SessionListener {

    /**
     * Listeners are fetched on first dispatch and reused for every later login.
     */
    private val listeners: Set<RealtimeEventListener> by lazy {
        listenersProvider.invoke()
    }

    /**
     * Null until the first start or login, and set back to null by logout.
     */
    private var scope: CoroutineScope? = null

    override fun onCreate(app: Application) {
        // No-op
    }

    override fun onStart(app: Application) {
        if (authSession.isSignedIn()) {
            val userIdentity = userIdentityRepository.cachedIdentity
            // With no cached identity, it waits on the identity stream and connects and dispatches
            // for each non-null identity emitted; a stream error is logged and ends the
            // collection.
            if (userIdentity == null) {
                launchInScope { scope ->
                    scope.launch {
                        userIdentityRepository.userIdentityStream()
                            .filterNotNull()
                            .catch { error ->
                                if (RealtimeLog.logger.isEnabled(LogLevel.ERROR)) {
                                    RealtimeLog.logger.log(
                                        priority = LogLevel.ERROR,
                                        throwable = error,
                                        message = "Failed to connect real-time events due to no user identity",
                                    )
                                }
                            }
                            .collect { identity ->
                                pusherApi.connectionHolder.pusher.connect()
                                dispatchEvents(userIdentity = identity)
                            }
                    }
                }
            } else {
                pusherApi.connectionHolder.pusher.connect()
                // While a live scope exists this block is skipped, so repeated starts do not
                // dispatch twice, though the connect above still runs.
                launchInScope {
                    dispatchEvents(userIdentity = userIdentity)
                }
            }
        }
    }

    override fun onStop(app: Application) {
        pusherApi.connect()
    }

    override fun onDestroy(app: Application) {
        // No-op
    }

    override fun priority(): Int = 0

    fun phase(): Int = 0

    override suspend fun onBeforeLogout() = Unit

    override suspend fun onLogout(sessionExpired: Boolean) {
        // Clearing the scope makes the next start or login build a fresh one and dispatch again.
        scope?.cancel()
        scope = null
        pusherApi.cachedAccountChannel?.let { channel ->
            pusherApi.unsubscribe(channel = channel)
        }
        synchronized(pusherApi.accountLock) {
            pusherApi.cachedAccountChannel = null
        }
        pusherApi.cachedUserChannel?.let { channel ->
            pusherApi.unsubscribe(channel = channel)
        }
        synchronized(pusherApi.userLock) {
            pusherApi.cachedUserChannel = null
        }
        // The values are copied first so they can still be unsubscribed after the map is emptied
        // under its lock.
        val channels = pusherApi.presenceChannels.values.toList()
        synchronized(pusherApi.presenceChannels) {
            pusherApi.presenceChannels.clear()
        }
        channels.forEach { channel ->
            pusherApi.unsubscribe(channel)
        }
        pusherApi.connectionHolder.pusher.disconnect()
    }


    override fun onLogin(userIdentity: UserIdentity, signedIn: Boolean) {
        pusherApi.connectionHolder.pusher.connect()
        launchInScope {
            dispatchEvents(userIdentity = userIdentity)
        }
    }

    private fun dispatchEvents(userIdentity: UserIdentity) {
        val subscriptions = PusherSubscriptions(
            identity = userIdentity,
            pusherApi = pusherApi,
        )
        // Callers reach this only from blocks run by launchInScope, after scope has been assigned.
        listeners.forEach { processor ->
            processor.onEvent(
                scope = scope!!,
                subscriptions = subscriptions,
            )
        }
    }

    // Runs the block only when a new scope had to be created (none yet, or the previous one is no longer active).
    private fun launchInScope(block: (CoroutineScope) -> Unit) {
        // Example: after onLogout sets scope to null, the next onLogin creates a scope and
        // dispatches; a second onLogin while it is active only connects.
        if (scope == null || !scope!!.isActive) {
            scope = CoroutineScope(
                SupervisorJob().plus(dispatchers.mainDispatcher),
            )
            block(scope!!)
        }
    }
}
