/*
 * Turns user ids into participants, preferring the signed-in user, then a known connection, then a
 * plain user record. resolveParticipants loads one snapshot of connections from two flows, by
 * person user ids and by related organisations, fetches user records for all ids, then
 * fromIdentifier sorts each id against those lists.
 */
package app.prompts.model

import app.activity.BaseParticipant
import app.activity.ConnectionParticipant
import app.activity.CurrentUserParticipant
import app.activity.OtherUserParticipant
import identifiers.Identifier
import app.connections.model.PersonConnection
import app.connections.model.ConnectionsRepository
import app.connections.model.OrgConnectionsFlow
import app.connections.model.PersonUserIdsFlow
import app.connections.model.PersonUserIdsStream
import app.model.user.User
import app.theme.distinct
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.onEmpty
import app.user.CurrentUserRepository
import app.user.UsersRepository
import java.util.UUID

class ParticipantResolver(
    private val promptRepository: ConnectionsRepository,
    private val contactResolver: UsersRepository,
    private val currentUserRepository: CurrentUserRepository,
) {
    suspend fun resolveParticipants(userIds: ArrayList<Identifier<User, UUID>>): List<BaseParticipant> {
        // combine waits for a value from each flow and first() keeps only that snapshot; onEmpty
        // makes the id stream emit an empty list if it completes with nothing, so combine can
        // still yield a result.
        val connections: List<PersonConnection> = kotlinx.coroutines.flow.combine(
            PersonUserIdsStream(
                promptRepository,
                userIds,
            ).onEmpty { emit(emptyList()) },
            PersonUserIdsFlow(
                OrgConnectionsFlow(promptRepository.personDao.observeDetailRelated(userIds.map { it.value })).distinct()
            ),
        ) { fromIds, fromOrg -> fromIds + fromOrg }.first()
        val contacts = contactResolver.findUsers(userIds)
        // Ids that match nothing are dropped and input order is kept; e.g. [me, a connection's
        // user, unknown id] gives [CurrentUserParticipant, ConnectionParticipant].
        return userIds.mapNotNull { fromIdentifier(it, connections, contacts) }
    }

    private fun fromIdentifier(
        identifier: Identifier<User, UUID>,
        connections: List<PersonConnection>,
        contacts: List<User>,
    ): BaseParticipant? {
        // Only a non-null current user whose cached id equals the identifier counts as me.
        val me = currentUserRepository
            .takeIf {
                it.currentUser != null && identifier == it.cachedUserId()
            }
            ?.currentUser
            ?.let { CurrentUserParticipant(it) }
        return me
            ?: connections
                .firstOrNull {
                    // Connections from the id stream come before those from organisations, so if
                    // both hold the same user the id stream's entry is used.
                    it.user?.identifier == identifier
                }?.let {
                    it.user
                        ?.let { u ->
                            ConnectionParticipant(it, u)
                        }
                } ?: contacts
                .firstOrNull {
                    it.identifier == identifier
                }?.let {
                    OtherUserParticipant(it)
                }
    }
}
