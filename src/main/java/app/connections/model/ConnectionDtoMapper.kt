package app.connections.model

import app.cache.data.OrganizationConnectionLocalDto
import app.cache.data.OrganizationWithDetailLocalDto
import app.cache.data.PersonConnectionLocalDto
import app.cache.data.PersonWithDetailLocalDto
import app.cache.data.RelationshipLocalDto
import app.cache.data.RelationshipPropertyLocalDto
import app.contacts.ContactNameFormatter
import app.db.ProjectConnectionRelationLocalDto
import app.model.user.User
import app.user.CurrentUserRepository
import com.brivotor.app.connections.model.remote.OrganizationConnectionRemoteDto
import com.brivotor.app.connections.model.remote.PersonConnectionRemoteDto
import com.brivotor.app.connections.model.remote.RelationshipRemoteDto
import java.util.UUID

/**
 * Turns remote connection DTOs into local DTOs with their relationships, relationship properties
 * and project links.
 */
@SuppressWarnings("TooManyFunctions")
class ConnectionDtoMapper(
    private val currentUserRepository: CurrentUserRepository,
) {
    /**
     * Builds the local person record; a null isHidden or isFavorite counts as false.
     */
    fun toPersonConnection(dto: PersonConnectionRemoteDto): PersonWithDetailLocalDto {
        val connection = PersonConnectionLocalDto(
            connectionGuid = dto.contactGuid,
            firstName = ContactNameFormatter.firstName(dto),
            lastName = ContactNameFormatter.lastName(dto),
            fullName = ContactNameFormatter.fullName(dto),
            initials = ContactNameFormatter.initials(dto),
            avatarUrl = dto.avatar?.url,
            userGuid = dto.userGuid,
            isHidden = dto.isHidden == true,
            projectsCount = dto.projectsCount,
            tasksCount = dto.tasksCount,
            documentsCount = dto.documentsCount,
            notesCount = dto.notesCount,
            isFavorite = dto.isFavorite == true,
            tags = dto.tags,
            props = dto.props,
        )
        val userGuid = dto.userGuid
        // A user is only attached when the connection is linked to an account
        val user = if (userGuid != null && dto.userStatus != null) {
            User(
                id = userGuid,
                firstName = ContactNameFormatter.firstName(dto),
                lastName = ContactNameFormatter.lastName(dto),
                fullName = ContactNameFormatter.fullName(dto),
                initials = ContactNameFormatter.initials(dto),
                email = ContactNameFormatter.email(dto).orEmpty(),
                avatarUrl = dto.avatar?.url,
                isActive = dto.isUserActive == true,
                isCurrentUser = currentUserRepository.currentUserId()?.value == userGuid,
                isAdmin = dto.isUserAdmin == true,
                isGuest = dto.isUserGuest == true,
            )
        } else {
            null
        }
        // Missing relationships or relatesTo project lists become empty lists, never null.
        return PersonWithDetailLocalDto(
            connection = connection,
            user = user,
            relationships = dto.relationships?.let { relationships ->
                toRelationships(relationships, dto.contactGuid)
            }.orEmpty(),
            relationshipProperties = dto.relationships?.let { relationships ->
                toRelationshipProperties(relationships, dto.contactGuid)
            }.orEmpty(),
            projectConnections = dto.relatesTo?.projects?.map { projectRef ->
                ProjectConnectionRelationLocalDto(
                    projectGuid = projectRef.id,
                    connectionGuid = dto.contactGuid,
                )
            }.orEmpty(),
        )
    }

    companion object {
        /**
         * Needs no current user, so it sits in the companion; null notes become empty and null
         * tags an empty list.
         */
        fun toOrganizationConnection(dto: OrganizationConnectionRemoteDto) = OrganizationWithDetailLocalDto(
            connection = OrganizationConnectionLocalDto(
                connectionGuid = dto.contactGuid,
                name = dto.name,
                notes = dto.notes.orEmpty(),
                isHidden = dto.isHidden == true,
                tags = dto.tags ?: listOf(),
                props = dto.props,
            ),
            relationships = dto.relationships?.let { relationships ->
                toRelationships(relationships, dto.contactGuid)
            }.orEmpty(),
            relationshipProperties = dto.relationships?.let { relationships ->
                toRelationshipProperties(relationships, dto.contactGuid)
            }.orEmpty(),
            projectConnections = dto.relatesTo?.projects?.map { projectRef ->
                ProjectConnectionRelationLocalDto(
                    projectGuid = projectRef.id,
                    connectionGuid = dto.contactGuid,
                )
            }.orEmpty(),
        )

        /**
         * One local relationship per remote entry, each tagged with the owning connection GUID.
         */
        fun toRelationships(relationships: List<RelationshipRemoteDto>, connectionGuid: UUID) = relationships.map { relationshipRemoteDto ->
            RelationshipLocalDto(
                relationshipGuid = relationshipRemoteDto.id,
                connectionGuid = connectionGuid,
                name = relationshipRemoteDto.name,
            )
        }

        /**
         * Flattens properties across all relationships; a relationship with null properties adds
         * none, and a null property value is stored as an empty string.
         */
        fun toRelationshipProperties(relationshipRemoteDtos: List<RelationshipRemoteDto>, connectionGuid: UUID) = relationshipRemoteDtos.flatMap { relationshipRemoteDto ->
            relationshipRemoteDto.properties?.map { propertyRemoteDto ->
                RelationshipPropertyLocalDto(
                    relationshipPropertyGuid = propertyRemoteDto.id,
                    relationshipGuid = relationshipRemoteDto.id,
                    connectionGuid = connectionGuid,
                    name = propertyRemoteDto.name,
                    value = propertyRemoteDto.value.orEmpty(),
                )
            }.orEmpty()
        }
    }
}
