/*
 * Predicate that is true for a participant whose user identifier equals the given id, usable
 * wherever a (BaseParticipant) -> Boolean is expected.
 */
package com.brivotor.app.obrotia.ui.create

import identifiers.Identifier
import app.model.user.User
import app.activity.BaseParticipant
import java.util.UUID

class ParticipantHasIdPredicate(private val id: Identifier<User, UUID>) : (BaseParticipant) -> Boolean {
    override operator fun invoke(participant: BaseParticipant): Boolean {
        return participant.user.identifier == this.id
    }
}
