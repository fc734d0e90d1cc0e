/*
 * A storable copy of the signed-in user's identity that converts into the domain UserIdentity. Ids
 * are held as plain UUIDs, the role as its string key, and every field is a public JVM field.
 */
package app.auth.storage

import app.auth2.UserIdentity
import identifiers.Identifier
import app.team.AccountRole
import org.threeten.bp.Instant
import java.util.UUID

data class UserIdentityLocalDto(
    @JvmField
    val primaryKey: String,
    @JvmField
    val userGuid: UUID,
    @JvmField
    val firstName: String,
    @JvmField
    val lastName: String,
    @JvmField
    val emailAddress: String,
    @JvmField
    val generation: String,
    @JvmField
    val accountCreated: Instant,
    @JvmField
    val accountGuid: UUID,
    @JvmField
    val accountRole: String?,
    @JvmField
    val teamSize: Int,
) {

    /**
     * Fixes the primary key to one constant, so every identity built this way has the same key
     * whichever user it holds.
     */
    constructor(
        userGuid: UUID,
        firstName: String,
        lastName: String,
        emailAddress: String,
        generation: String,
        accountCreated: Instant,
        accountGuid: UUID,
        accountRole: String?,
        teamSize: Int,
    ) : this(
        primaryKey = "currentUser",
        userGuid = userGuid,
        firstName = firstName,
        lastName = lastName,
        emailAddress = emailAddress,
        generation = generation,
        accountCreated = accountCreated,
        accountGuid = accountGuid,
        accountRole = accountRole,
        teamSize = teamSize,
    )

    /**
     * The sign-up time is not stored and is always null here.
     */
    fun toDomainModel(): UserIdentity {
        // Ids are wrapped back into Identifier. A role key missing from AccountRole.byKey becomes
        // NONE, while a null role stays null; for example, an unknown key maps to NONE.
        return UserIdentity(
            userId = Identifier(userGuid),
            firstName = firstName,
            lastName = lastName,
            emailAddress = emailAddress,
            generation = generation,
            justSignedUp = null,
            accountCreated = accountCreated,
            accountId = Identifier(accountGuid),
            accountRole = accountRole?.let { role -> AccountRole.byKey[role] ?: AccountRole.NONE },
            teamSize = teamSize,
        )
    }
}
