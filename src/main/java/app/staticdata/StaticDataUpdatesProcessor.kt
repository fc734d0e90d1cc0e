/*
 * Starts syncing localizations, view configurations and definitions when the application is
 * created with a signed-in user, and again on each login. Localizations and view configurations
 * sync in their own repositories' coroutines. Definitions sync in this class's own scope, whose
 * SupervisorJob keeps one failing child from cancelling the others. onDestroy and onTerminate
 * cancel that scope, which stops only the definitions sync launched here.
 */
package app.staticdata

import android.app.Application
import app.auth2.AuthenticationRepository
import app.auth2.UserIdentity
import app.coroutines.DispatcherProvider
import app.obrotia.model.ObroTiaRepository as DefinitionsRepository
import app.lifecycle2.LifecycleComponent as ApplicationLifecycleObserver
import app.session.SessionListener as SessionObserver
import app.util.logConnectivityError
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

/**
 * Used to trigger updates from remote servers
 */
class StaticDataUpdatesProcessor(
        private val localizationRepository: LocalizationRepository,
        private val viewConfigurationRepository: ViewConfigurationRepository,
        private val updateScheduler: DefinitionsRepository,
        private val featureFlags: AuthenticationRepository,
        dispatchers: DispatcherProvider
) : ApplicationLifecycleObserver, SessionObserver {

    /**
     * Runs on the main dispatcher; once its context is cancelled, later launches from
     * onConfigChanged do not run.
     */
    private val scope = CoroutineScope(SupervisorJob() + dispatchers.mainDispatcher)

    fun onAttach(app: Application) {}

    suspend fun onStartup(state: Boolean) {}

    override fun onCreate(application: Application) {
        if (featureFlags.isSignedIn()) {
            localizationRepository.syncAll()
            viewConfigurationRepository.syncViewConfigurations()
            scope.launch {
                try {
                    updateScheduler.syncDefinitions()
                } catch (err: Throwable) {
                    StaticDataLog.logger.logConnectivityError(err) { "Failed to sync definitions" }
                }
            }
        }
    }

    override fun onDestroy(app: Application) {
        scope.coroutineContext.cancel()
    }

    override fun priority() = 0

    fun order() = 0

    fun onTerminate(application: Application) {
        scope.coroutineContext.cancel()
    }

    fun onAttachBaseContext(app: Application) {}

    /**
     * A login always resyncs, whether or not the user is new.
     */
    override fun onLogin(session: UserIdentity, isNewUser: Boolean) = onConfigChanged(session, true)

    /**
     * The identity and loggedIn arguments are not read; each call starts a full resync.
     */
    fun onConfigChanged(identity: UserIdentity?, loggedIn: Boolean) {
        localizationRepository.syncAll()
        viewConfigurationRepository.syncViewConfigurations()
        scope.launch {
            try {
                updateScheduler.syncDefinitions()
            } catch (err: Throwable) {
                StaticDataLog.logger.logConnectivityError(err) { "Failed to sync definitions" }
            }
        }
    }
}
