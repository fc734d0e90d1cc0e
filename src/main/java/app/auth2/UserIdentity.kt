/*
 * Holds a user's profile and account details; AuthenticationRepository compares its userId with
 * the stored one and checks justSignedUp to spot recent sign-ups.
 */
package app.auth2

import app.team.AccountRole
import identifiers.Identifier
import app.model.user.User
import org.threeten.bp.Instant
import java.util.UUID

data class UserIdentity(
    val userId: Identifier<User, UUID>,
    val firstName: String,
    val lastName: String,
    val emailAddress: String,
    val generation: String?,
    val justSignedUp: Instant?,
    val accountCreated: Instant,
    val accountId: Identifier<Any, UUID>,
    val accountRole: AccountRole?,
    val teamSize: Int,
) {
    /**
     * False when accountRole is null or any role other than OWNER.
     */
    val isOwner = accountRole == AccountRole.OWNER
}
