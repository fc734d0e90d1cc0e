/*
 * Forwards each typing event to a send channel with trySend, which never suspends and whose
 * refusal is ignored.
 */
package app.realtime

import kotlinx.coroutines.channels.SendChannel

class DeactivateOnInactivityAction(
    private val collector: SendChannel<UserTypingEvent>,
) {
    suspend operator fun invoke(event: UserTypingEvent) {
        collector.trySend(
            element = event,
        )
    }
}
