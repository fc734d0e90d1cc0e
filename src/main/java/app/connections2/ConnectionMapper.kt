/*
 * Maps each connection to a list item by its kind: a person gets the display name, a team state
 * line and a status summary from toSummary, an organization its name and an organization avatar.
 * Both kinds get an empty iconUrl, and headerMode and missingPresence set to false.
 */
package app.connections2

import app.avatar.OrganizationAvatar
import app.connections.model.Connection
import app.connections.model.OrganizationConnection
import app.connections.model.PersonConnection
import app.resources2.ResourceProvider
import com.brivotor.android.getbusy.R

/**
 * Turns a connection into the item the connection lists show: people with their avatar and team
 * state, organizations with the organization icon.
 */
class ConnectionMapper(private val resources: ResourceProvider) {

    fun map(connection: Connection): ConnectionItem = when (connection) {
        is PersonConnection -> ConnectionItem(
            id = connection.key,
            title = connection.displayName,
            subtitle = when {
                // Archived is checked before invited, so a person who is both shows the
                // deactivated label; a person who is neither gets no subtitle.
                connection.isArchived -> resources.getString(R.string.user_in_team_deactivated_label)
                connection.isUserInvited -> resources.getString(R.string.user_in_team_label)
                else -> null
            },
            iconUrl = "",
            icon = connection.toSummary(),
            headerMode = false,
            missingPresence = false,
        )
        is OrganizationConnection -> ConnectionItem(
            id = connection.key,
            title = connection.name,
            subtitle = null,
            iconUrl = "",
            icon = OrganizationAvatar(connection.name),
            headerMode = false,
            missingPresence = false,
        )
    }
}
