/*
 * Hands out the comparator that orders a prompt's participants, building a fresh instance on each
 * call.
 */
package app.common

import app.activity.Participant
import app.activity.ParticipantComparator

/**
 * The order in which a prompt's participants are listed: the sender first, then pending users,
 * then by name ([ParticipantComparator]).
 */
object ParticipantOrder {
    fun comparator(): Comparator<Participant> = ParticipantComparator()
}
