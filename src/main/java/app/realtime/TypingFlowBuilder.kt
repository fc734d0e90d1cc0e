/*
 * Produces the stream of other users' typing events for one presence channel by binding a decoder
 * to the channel's typing event. Events from anyone but the cached current user are forwarded;
 * null is sent when a message can't be decoded or is the user's own. Forwarded events are also
 * mirrored into a shared flow whose inactivity pipeline, debounced by the long delay, clears the
 * typing state once events stop. The call suspends until the producer scope closes, then
 * unsubscribes the channel.
 */
package app.realtime

import app.activity.Prompt
import identifiers.Identifier
import com.brivotor.app.realtime.model.remote.UserTypingRemoteEvent
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import java.util.UUID

class TypingFlowBuilder(
  private val processor: TypingUpdatesProcessor,
  private val userId: Identifier<Prompt, UUID>,
) {
  suspend operator fun invoke(scope: ProducerScope<UserTypingEvent?>) {
    // Nobody is typing until the channel reports otherwise.
    scope.channel.trySend(null)

    // A replay of one with DROP_OLDEST means tryEmit never fails, and only the latest event is
    // kept.
    val eventsFromChannel = MutableSharedFlow<UserTypingEvent?>(
      replay = 1,
      onBufferOverflow = BufferOverflow.DROP_OLDEST,
    )
    eventsFromChannel.tryEmit(null)

    // Clears the typing state once no events have arrived for a while.
    val deactivate = DeactivateOnInactivityAction(scope.channel)
    InactivityMappedFlow(
      InactivityFilteredFlow(InactivityMappedNotNullFlow(eventsFromChannel))
        .debounce(TypingUpdatesProcessor.LONG_DELAY_MS),
    )
      .onEach { deactivate(it) }
      .launchIn(scope)

    val channel = processor.pusherApi.presenceChannel(userId)

    val handler: TypingEventHandler = { message: String ->
      val remoteEvent = processor.eventSerializer.decode(message, UserTypingRemoteEvent::class)
      val event = remoteEvent
        ?.let { UserTypingEvent(remoteEvent.active, Identifier(it.userGuid)) }

      if (event == null) {
        scope.channel.trySend(null)
      } else {
        val cachedUserId = processor.currentUserRepository.cachedUserId()
        if (event.userId != cachedUserId) {
          scope.channel.trySend(event)
          eventsFromChannel.tryEmit(event)
        } else {
          scope.channel.trySend(null)
        }
      }
    }

    channel.bind(PusherEvent.TYPING, handler)

    scope.awaitClose {
      processor.pusherApi.unsubscribe(channel)
    }
  }
}
