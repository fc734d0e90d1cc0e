/*
 * Moves the user's identity from the auth API into a local source and exposes the stored value as
 * a stream. A fetch maps the remote reply, saves it and returns it. The scheduled refresh runs
 * that fetch on the given scope and ignores any failure.
 */
package app.auth2

import app.auth.api.AuthApi
import app.auth.storage.UserIdentityLocalDto
import app.auth.storage.UserIdentitySource
import app.network.auth.AuthType
import app.team.AccountRole
import com.brivotor.app.authentication.model.UserIdentityFieldsMissingException
import com.brivotor.app.authentication.model.remote.UserIdentityRemoteDto
import identifiers.Identifier
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

/**
 * The signed-in user's identity: fetched from the identity server's userinfo endpoint, kept in the
 * local database, and cached in memory for readers that cannot suspend.
 */
class UserIdentityRepository(
    private val authApi: AuthApi,
    private val userIdentitySource: UserIdentitySource,
    private val scope: CoroutineScope,
) {

    @Volatile
    var cachedIdentity: UserIdentity? = null

    /**
     * A null from the source stays null; other values are mapped to the domain model.
     */
    fun userIdentityStream(): Flow<UserIdentity?> =
        userIdentitySource.observeUserIdentity().map { it?.toDomainModel() }

    /**
     * Fetches the identity of the signed-in user and stores it.
     */
    suspend fun fetchLatestUserIdentity(): UserIdentity {
        // A reply lacking a required field throws here, before anything is saved.
        val userIdentity = authApi.getUserInfo(AuthType.ACCESS_TOKEN).toDomainModel()
        save(userIdentity)
        return userIdentity
    }

    suspend fun save(userIdentity: UserIdentity) {
        // generation is saved through orEmpty, so the record never holds null there. The role is
        // saved by its key.
        userIdentitySource.saveUserIdentity(
            UserIdentityLocalDto(
                userGuid = userIdentity.userId.value,
                firstName = userIdentity.firstName,
                lastName = userIdentity.lastName,
                emailAddress = userIdentity.emailAddress,
                generation = userIdentity.generation.orEmpty(),
                accountCreated = userIdentity.accountCreated,
                accountGuid = userIdentity.accountId.value,
                accountRole = userIdentity.accountRole?.key,
                teamSize = userIdentity.teamSize,
            ),
        )
    }

    /**
     * Refreshes the stored identity in the background; a failure leaves the stored one in place.
     */
    fun scheduleUserIdentityRefresh() {
        scope.launch {
            // runCatching swallows any failure, so the stored identity stays as it was.
            runCatching { fetchLatestUserIdentity() }
        }
    }

    /**
     * Names, email, creation time and account id are required, or this throws. An unknown role key
     * becomes NONE, while a missing one stays null. Team size "4" gives 4; an absent value or
     * "ten" gives 1.
     */
    private fun UserIdentityRemoteDto.toDomainModel(): UserIdentity =
        UserIdentity(
            userId = Identifier(sub),
            firstName = given_name ?: throw UserIdentityFieldsMissingException(),
            lastName = family_name ?: throw UserIdentityFieldsMissingException(),
            emailAddress = email_address ?: throw UserIdentityFieldsMissingException(),
            generation = generation,
            justSignedUp = just_signed_up,
            accountCreated = created ?: throw UserIdentityFieldsMissingException(),
            accountId = Identifier(account_id ?: throw UserIdentityFieldsMissingException()),
            accountRole = account_role?.let { role -> AccountRole.byKey[role] ?: AccountRole.NONE },
            teamSize = team_member_count?.toIntOrNull() ?: 1,
        )
}
