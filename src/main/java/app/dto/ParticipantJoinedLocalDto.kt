/*
 * Bundles one participant with a connection and a user that may each be null on their own. Callers
 * must handle each absence separately.
 */
package app.dto

import app.cache.data.PersonConnectionLocalDto
import app.model.user.UserLocalDto

data class ParticipantJoinedLocalDto(
    @JvmField
    val participant: ParticipantLocalDto,
    @JvmField
    val connection: PersonConnectionLocalDto?,
    @JvmField
    val user: UserLocalDto?,
)
