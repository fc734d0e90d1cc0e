/*
 * The profile the screen shows, chosen in ProfileActivity.onCreate from intent extras: a
 * connection, a non-connection user, or neither.
 */
package com.brivotor.app.profile.ui.view

import app.connections.model.Connection
import identifiers.Identifier
import users.User
import java.util.UUID

sealed interface ProfileSource {
    data class ConnectionProfile(val connectionId: Identifier<Connection, UUID>) : ProfileSource
    data class NonConnectionUserProfile(val userId: Identifier<User, UUID>) : ProfileSource
    object UnknownProfile : ProfileSource
}
