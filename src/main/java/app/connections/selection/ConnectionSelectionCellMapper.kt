/*
 * Turns a person or organization connection into cell view data for the selection list. The
 * configuration decides whether each cell can be picked. People are checked against the current
 * participants, and for related selection also against existing related connections. Organizations
 * are checked only against related connections.
 */
package app.connections.selection

import app.avatar.OrganizationAvatar
import app.connections.model.Connection
import app.connections.model.OrganizationConnection
import app.connections.model.PersonConnection
import app.resources.ContextResourceProvider
import app.resources2.ResourceProvider
import com.brivotor.android.getbusy.R

class ConnectionSelectionCellMapper(
    resourceProvider: ContextResourceProvider,
) {
    /**
     * The field is kept as the ResourceProvider interface, and only getString is used from it.
     */
    private val resourceProvider: ResourceProvider = resourceProvider

    fun toViewData(
        connection: Connection,
        configuration: ConnectionSelectionConfiguration,
    ): ConnectionSelectionCellViewData {
        val relatedConnectionIds = configuration.relatedConnectionIds

        return when (connection) {
            is PersonConnection -> {
                val id = connection.connectionId
                val displayName = connection.displayName
                // Archived is checked first, so an archived person who is also invited gets the
                // deactivated suffix.
                val suffix = if (connection.isArchived) {
                    resourceProvider.getString(R.string.user_deactivated_suffix)
                } else if (connection.isUserInvited) {
                    resourceProvider.getString(R.string.user_in_team_suffix)
                } else {
                    null
                }
                // The email is shown in the email line, and only for people who have an
                // email.
                val email = connection.email
                val avatar = connection.toSummary()
                // A person with no user has a null identifier, which the non-null participant list
                // never contains, so that person never counts as a participant.
                val isParticipant = connection.user?.identifier in configuration.participantUserIds
                // For example, a person who is not a participant but whose id is in
                // relatedConnectionIds can be picked under PARTICIPANTS but not under
                // RELATED_CONNECTIONS.
                val isSelectable = when (configuration.selectionType) {
                    ConnectionSelectionType.PARTICIPANTS -> {
                        !isParticipant
                    }
                    ConnectionSelectionType.RELATED_CONNECTIONS -> {
                        !isParticipant &&
                            connection.connectionId !in relatedConnectionIds
                    }
                }

                ConnectionSelectionCellViewData(
                    id = id,
                    nameLabel = displayName,
                    nameSuffixText = suffix,
                    emailLabel = email,
                    avatar = avatar,
                    isSelectable = isSelectable
                )
            }
            is OrganizationConnection -> {
                val id = connection.connectionId
                val name = connection.name
                val avatar = OrganizationAvatar(name)
                // Participants play no part here, so an organization already in
                // relatedConnectionIds cannot be picked under either selection type.
                val isSelectable = connection.connectionId !in relatedConnectionIds

                ConnectionSelectionCellViewData(
                    id = id,
                    nameLabel = name,
                    nameSuffixText = null,
                    emailLabel = null,
                    avatar = avatar,
                    isSelectable = isSelectable
                )
            }
        }
    }
}
