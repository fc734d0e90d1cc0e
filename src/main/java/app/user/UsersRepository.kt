/*
 * Looks up users by identifier through the injected data source and returns a one-time snapshot
 * converted to users.
 */
package app.user

import app.model.user.User
import identifiers.Identifier
import app.model.user.AvatarUploader
import dagger.Reusable
import javax.inject.Inject
import java.util.UUID
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.first

@Reusable
class UsersRepository @Inject constructor(
    val userDao: AvatarUploader,
) {

    /**
     * Takes the first emitted list, and a null result yields an empty list.
     */
    suspend fun findUsers(ids: List<Identifier<User, UUID>>): List<User> = userDao
        .users(ids.map { it.value })
        .distinctUntilChanged()
        .first()
        .orEmpty()
        .map { it.toUser() }
}
