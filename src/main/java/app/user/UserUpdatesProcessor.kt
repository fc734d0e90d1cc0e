/*
 * Triggers a background refresh of user data when the app is created or resumed while signed in,
 * and on each sign-in. Each refresh launches five concurrent syncs in one shared scope on the main
 * dispatcher, covering the stored user, the remote profile, the team, entitlements and tags. The
 * scope is cancelled on destroy or termination, which stops any refresh still running.
 */
package app.user

import android.app.Application
import app.auth2.AuthenticationRepository
import app.auth2.UserIdentity
import app.coroutines.DispatcherProvider
import app.entitlements.benefit.EntitlementsSynchronizer
import app.lifecycle2.AppLifecycleCallbacks
import app.network.performSync
import app.startup.StartupTask
import app.tags.flow.TagsRepository
import app.team.TeamRepository
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

internal class UserUpdatesProcessor @Inject constructor(
    private val flags: AuthenticationRepository,
    private val currentUserRepository: CurrentUserRepository,
    private val teamRepository: TeamRepository,
    private val syncRepository: EntitlementsSynchronizer,
    private val tagRepository: TagsRepository,
    dispatchers: DispatcherProvider
) : AppLifecycleCallbacks, StartupTask {

    /**
     * SupervisorJob keeps one failed refresh from cancelling the scope, so later syncs can still
     * launch.
     */
    private val scope = CoroutineScope(SupervisorJob() + dispatchers.mainDispatcher)

    override fun onCreate(app: Application) {
        if (flags.isSignedIn()) sync()
    }

    override fun onResume(app: Application) {
        if (flags.isSignedIn()) sync()
    }

    override fun onDestroy(app: Application) {
        // Once cancelled, the scope cannot be reused, so later sync calls launch nothing.
        scope.coroutineContext.cancel()
    }

    override fun onAttach(app: Application) {}

    override fun onSignIn(identity: UserIdentity, fresh: Boolean) {
        sync()
    }

    override suspend fun onSessionRefresh(refresh: Boolean) {}

    override fun order() = 0

    override fun priority() = 0

    override suspend fun onTerminate() {
        scope.coroutineContext.cancel()
    }

    private fun sync() {
        scope.launch {
            // All five run concurrently inside one launch, and awaitAll waits for them. If one
            // throws out of performSync, the others in this launch are cancelled.
            awaitAll(
                async {
                    performSync("current stored user") {
                        // Reads only the first value of the stored-user stream.
                        currentUserRepository.currentUserStream()
                            .first()
                    }
                },
                async {
                    performSync("current user profile") {
                        currentUserRepository.fetchLatestCurrentUser()
                    }
                },
                async {
                    performSync("team") { teamRepository.sync() }
                },
                async {
                    performSync("entitlements") { syncRepository.syncAll() }
                },
                async {
                    performSync("tags") { tagRepository.syncTags() }
                }
            )
        }
    }
}
