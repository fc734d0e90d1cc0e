package avatars

import app.avatar.OrganizationAvatar
import app.connections.model.Connection
import app.connections.model.OrganizationConnection
import app.connections.model.PersonConnection
import app.system.StatusColor

/** The avatar of a connection: a person's picture or initials, an organization's icon. */
fun avatar(connection: Connection): StatusColor = when (connection) {
    is PersonConnection -> connection.toSummary()
    is OrganizationConnection -> OrganizationAvatar(connection.name)
}
