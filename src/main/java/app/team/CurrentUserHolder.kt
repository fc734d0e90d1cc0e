/*
 * Wraps CurrentUserRepository so TeamRepository can look up the current user's id.
 */
package app.team

import app.user.CurrentUserRepository

class CurrentUserHolder(
        val currentUserRepository: CurrentUserRepository,
)
