package app.profile

import app.model.user.UserLocalDto
import kotlinx.coroutines.flow.Flow

/**
 * Local storage for the current user's profile and the user record.
 */
abstract class LocalProfileRepository {

    abstract suspend fun saveOrganizationDetails(details: OrganizationDetailsLocalDto)

    abstract suspend fun saveTeamVisibilityMode(dto: EditTeamVisibilityModeLocalDto)

    abstract suspend fun saveEditProfile(dto: EditProfileLocalDto)

    /**
     * Observes the profile row with the given ID
     */
    abstract fun observeProfileById(profileId: String): Flow<ProfileLocalDto?>

    /**
     * Upserts the profile
     */
    abstract suspend fun upsertProfile(profile: ProfileLocalDto)

    /**
     * [User] upsert
     */
    abstract suspend fun upsertUser(user: UserLocalDto)

    /**
     * Writes the [ProfileLocalDto] and, when present, the [User]
     */
    open suspend fun writeProfileAndUser(params: CurrentUserProfileWriteLocalDto) {
        writeProfileAndUser(this, params)
    }

    companion object {
        /**
         * The body of [writeProfileAndUser], for implementations that run it inside their own
         * transaction.
         */
        @JvmStatic
        suspend fun writeProfileAndUser(repository: LocalProfileRepository, params: CurrentUserProfileWriteLocalDto) = with(repository) {
        // The profile is written first; if it throws, the user is not written.
        upsertProfile(params.profile)

        // A null user leaves any stored user unchanged.
        params.user?.let { user ->
            upsertUser(user)
        }
        }
    }
}
