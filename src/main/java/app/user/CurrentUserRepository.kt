package app.user

import app.model.user.User
import app.auth2.UserIdentityRepository
import app.data.CleanupStep
import identifiers.Identifier
import app.logging3.warn
import app.profile2.ProfileRepository
import app.usercontext.UserTags.userTag
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch
import java.util.UUID

/**
 * Repository for the current authenticated user's data.
 *
 * Aggregates user data from multiple sources:
 * - [UserIdentityRepository]: core identity
 * - [UsersRepository]: user account information
 * - [ProfileRepository]: user profile
 *
 * Keeps an in-memory cache of the current user for synchronous access while
 * providing a reactive stream. The cache is cleared by [clean].
 *
 * @property identityRepository Source of user identity
 * @property usersRepository Source of user account data
 * @property profileRepository Source of user profile information
 * @property scope Coroutine scope for background work such as cache loading
 */
class CurrentUserRepository(
    private val identityRepository: UserIdentityRepository,
    private val usersRepository: UsersRepository,
    private val profileRepository: ProfileRepository,
    private val scope: CoroutineScope
) : CleanupStep {
    /**
     * In-memory cache of the currently authenticated user.
     *
     * Updated whenever [currentUserStream] emits and cleared during [clean].
     */
    var currentUser: CurrentUser? = null
        private set

    /**
     * Starts a collector for the life of scope so the cache fills without any caller collecting;
     * after an error the catch ends this collection and the cache stays at its last value.
     */
    init {
        scope.launch {
            currentUserStream()
                .catch { error ->
                    userTag.warn(error) { "Failed to load cache current user in memory" }
                }
                .collect { currentUser = it }
        }
    }

    /**
     * Returns a reactive stream of [CurrentUser] that updates when any underlying data changes.
     *
     * For each identity emission, the non-null user and profile streams are combined
     * into a [CurrentUser].
     *
     * The stream:
     * - Caches emitted values in [currentUser]
     * - Emits the cached value first on collection start
     * - Skips consecutive identical values
     *
     * @return [Flow] emitting [CurrentUser] whenever identity, user, or profile data changes
     */
    fun currentUserStream(): Flow<CurrentUser> {
        // Each call builds a fresh chain, so the init collector and every caller run their own
        // upstream collections.
        val identityStream = identityRepository.userIdentityStream().filterNotNull()
        // flatMapLatest cancels the user and profile streams of the previous identity, so a switch
        // of identity never pairs old data with the new identity.
        val outputStream = identityStream
            .flatMapLatest { identity ->
                val profileStream = profileRepository.getCurrentUserProfile().filterNotNull()
                val userIdentityStream = usersRepository.userDao
                    .observeUser(identity.userId.value)
                    .distinctUntilChanged()
                val userStream = UserStreamFlow(userIdentityStream).filterNotNull()
                // combine waits until both streams have emitted a non-null value before the first
                // CurrentUser appears.
                val outputFlow = profileStream.combine(userStream) { profile, userAccount ->
                    CurrentUser(userAccount, identity, profile)
                }
                outputFlow
            }
            .onEach { currentUser = it }
            .onStart {
                // Replays the cached user at once so late collectors get a value before upstream
                // emits; distinctUntilChanged below drops the upstream repeat when it is equal.
                currentUser?.let { emit(it) }
            }
            .distinctUntilChanged()
        return outputStream
    }

    /**
     * Looks up the current user ID and, if there is one, asks [ProfileRepository]
     * to fetch the latest profile for it.
     */
    suspend fun fetchLatestCurrentUser() {
        findCurrentUserId()?.let {
            profileRepository.fetchLatestCurrentUserProfile(it)
        }
    }

    /**
     * Prefers the cached user's ID and falls back to the first identity emission, which suspends
     * until identity emits; returns null if that stream ends without emitting.
     */
    suspend fun findCurrentUserId(): Identifier<User, UUID>? {
        return cachedUserId() ?: identityRepository.userIdentityStream().firstOrNull()?.userId
    }

    fun cachedUserId(): Identifier<User, UUID>? {
        return currentUser?.user?.identifier
    }

    /**
     * Only the cache is cleared; the init collector keeps running and refills it on the next
     * emission.
     */
    override suspend fun clean() {
        this.currentUser = null
    }
}
