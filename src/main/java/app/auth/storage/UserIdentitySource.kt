package app.auth.storage

import kotlinx.coroutines.flow.Flow

/**
 * Storage for the single current user identity; a null value means no identity is stored.
 */
abstract class UserIdentitySource {

    /**
     * Observe the user identity
     */
    abstract fun observeUserIdentity(): Flow<UserIdentityLocalDto?>

    /**
     * Save the user identity
     */
    abstract suspend fun saveUserIdentity(userIdentity: UserIdentityLocalDto?)
}
