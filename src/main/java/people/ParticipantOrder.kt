/*
 * A comparator that places the current user first.
 */
package people

import app.activity.BaseParticipant
import app.activity.CurrentUserParticipant
import naming.NameOrder

/** The order of a new prompt's participants: the current user first, then by name ([NameOrder]). */
object ParticipantOrder {
    fun comparator(): Comparator<BaseParticipant> =
        compareBy<BaseParticipant> { it !is CurrentUserParticipant }
            .thenBy(NameOrder.comparator()) { it.displayName ?: it.fullName ?: it.middleName }
}
