/*
 * Declares a contract for observing users by GUID as flows and for uploading an avatar from an
 * EditAvatarLocalDto in a suspending call.
 */
package app.model.user

import app.profile.EditAvatarLocalDto
import java.util.UUID
import kotlinx.coroutines.flow.Flow

public abstract class AvatarUploader {
    public abstract fun observeUser(guid: UUID): Flow<UserLocalDto?>
    public abstract fun users(guids: List<UUID>): Flow<List<UserLocalDto>>
    public abstract suspend fun upload(localDto: EditAvatarLocalDto)
}
