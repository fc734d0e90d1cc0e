/*
 * Converts remote person and organization connection payloads into local cache records. Both entry
 * points build the main connection row, then pass the same relationships list to toRelationships
 * and toRelationshipProperties, and turn relates_to projects into project link rows, all keyed by
 * the payload's contact guid. The person path also builds a user record when the payload carries a
 * user guid, reading the cached current user id at mapping time. Nullable payload flags are
 * collapsed to false, and missing lists become empty.
 */
package app.connections.model

import app.cache.data.OrganizationConnectionLocalDto
import app.cache.data.OrganizationWithDetailLocalDto
import app.cache.data.PersonConnectionLocalDto
import app.cache.data.PersonWithDetailLocalDto
import app.cache.data.RelationshipLocalDto
import app.cache.data.RelationshipPropertyLocalDto
import app.contacts.ContactNameFormatter
import app.db.ProjectConnectionRelationLocalDto
import app.model.user.UserLocalDto
import app.user.CurrentUserRepository
import com.brivotor.app.connections.model.remote.OrganizationConnectionRemoteDto
import com.brivotor.app.connections.model.remote.PersonConnectionRemoteDto
import com.brivotor.app.connections.model.remote.RelationshipRemoteDto
import java.util.UUID

@SuppressWarnings("TooManyFunctions")
class ConnectionDtoMapper(
    private val currentUserRepository: CurrentUserRepository,
) {
    /**
     * Builds the local person record; a null isHidden counts as false.
     */
    fun toPersonConnection(dto: PersonConnectionRemoteDto): PersonWithDetailLocalDto {
        // Flags are tested with == true, so a missing flag and false both store false; counts,
        // tags and props are copied as given.
        val connection = PersonConnectionLocalDto(
            connectionGuid = dto.contact_guid,
            displayName = ContactNameFormatter.getDisplayName(dto),
            firstName = dto.first_name,
            lastName = dto.last_name,
            initials = ContactNameFormatter.getInitials(dto),
            avatarPath = dto.avatar?.default,
            userGuid = dto.user_guid,
            isEmailEditable = dto.is_email_editable == true,
            activeCount = dto.active_count,
            unreadCount = dto.unread_count,
            promptsCreatedCount = dto.total_count_out,
            promptsReceivedCount = dto.total_count_in,
            isHidden = dto.is_hidden == true,
            filterTags = dto.tags,
            sortingProperties = dto.props,
        )
        // Copied to a local val so the null check smart-casts it inside the branch.
        val userGuid = dto.user_guid
        // A user is only attached when the connection is linked to an account
        val user = if (userGuid != null) {
            // isCurrentUser is checked against the repository's cached id when this runs; if no id
            // is cached, the left side is null and the flag is false. Initials and email fall back
            // to empty strings here, while the connection row keeps initials nullable.
            UserLocalDto(
                guid = userGuid,
                displayName = ContactNameFormatter.getDisplayName(dto),
                firstName = dto.first_name,
                lastName = dto.last_name,
                initials = ContactNameFormatter.getInitials(dto).orEmpty(),
                emailAddress = dto.email_address.orEmpty(),
                avatarPath = dto.avatar?.default,
                isBot = dto.is_bot == true,
                isCurrentUser = currentUserRepository.cachedUserId()?.value == userGuid,
                isInTeam = dto.is_team == true,
                isDeactivated = dto.is_deactivated == true,
            )
        } else {
            null
        }
        // Relationship, property and project link rows all use dto.contact_guid as their
        // connection key; a null relationships list, relates_to or projects list gives an empty
        // list.
        return PersonWithDetailLocalDto(
            connection = connection,
            user = user,
            relationships = dto.relationships?.let { relationships ->
                toRelationships(relationships, dto.contact_guid)
            }.orEmpty(),
            relationshipProperties = dto.relationships?.let { relationships ->
                toRelationshipProperties(relationships, dto.contact_guid)
            }.orEmpty(),
            relatedProjects = dto.relates_to?.projects?.map { projectRef ->
                ProjectConnectionRelationLocalDto(
                    projectGuid = projectRef.id,
                    connectionGuid = dto.contact_guid,
                )
            }.orEmpty(),
        )
    }

        /**
         * Needs no current user; null notes become empty and null
         * tags an empty list.
         */
        fun toOrganizationConnection(dto: OrganizationConnectionRemoteDto) = OrganizationWithDetailLocalDto(
            connection = OrganizationConnectionLocalDto(
                connectionGuid = dto.contact_guid,
                name = dto.name,
                notes = dto.notes.orEmpty(),
                isHidden = dto.is_hidden == true,
                filterTags = dto.tags ?: listOf(),
                sortingProperties = dto.props,
            ),
            relationships = dto.relationships?.let { relationships ->
                toRelationships(relationships, dto.contact_guid)
            }.orEmpty(),
            relationshipProperties = dto.relationships?.let { relationships ->
                toRelationshipProperties(relationships, dto.contact_guid)
            }.orEmpty(),
            relatedProjects = dto.relates_to?.projects?.map { projectRef ->
                ProjectConnectionRelationLocalDto(
                    projectGuid = projectRef.id,
                    connectionGuid = dto.contact_guid,
                )
            }.orEmpty(),
        )

        /**
         * One local row per remote relationship, in input order, each tagged with the given
         * connection guid.
         */
        fun toRelationships(relationships: List<RelationshipRemoteDto>, connectionGuid: UUID) = relationships.map { relationshipRemoteDto ->
            RelationshipLocalDto(
                guid = relationshipRemoteDto.id,
                connectionGuid = connectionGuid,
                name = relationshipRemoteDto.name,
            )
        }

        /**
         * Flattens all relationships' properties into one list, storing both the relationship id
         * and the connection guid on each row. A relationship with null properties adds nothing,
         * so relationships with 2 and null properties give 2 rows; a null value is stored as an
         * empty string.
         */
        fun toRelationshipProperties(relationshipRemoteDtos: List<RelationshipRemoteDto>, connectionGuid: UUID) = relationshipRemoteDtos.flatMap { relationshipRemoteDto ->
            relationshipRemoteDto.properties?.map { propertyRemoteDto ->
                RelationshipPropertyLocalDto(
                    guid = propertyRemoteDto.id,
                    relationshipGuid = relationshipRemoteDto.id,
                    connectionGuid = connectionGuid,
                    name = propertyRemoteDto.name,
                    value = propertyRemoteDto.value.orEmpty(),
                )
            }.orEmpty()
        }
}
