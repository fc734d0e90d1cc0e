/*
 * Serializes a typing event and triggers it on a presence channel, but only once the channel is
 * subscribed and the connection is connected; a failed check, or an IllegalStateException from the
 * trigger, is logged and the event is dropped.
 */
package app.realtime

import app.logging3.e
import app.realtime.RealtimeLog.logger as PusherLog
import app.realtime.pusher.PresencePusherChannel
import com.brivotor.app.realtime.model.remote.UserTypingRemoteEvent
import com.pusher.client.connection.ConnectionState

class SendTypingUpdates(
  private val processor: TypingUpdatesProcessor,
  private val channel: PresencePusherChannel,
) {
  /**
   * Inside with(channel), the unqualified name and connectionStateMonitor refer to the channel's
   * members, and encoding runs before the checks even when the event is then dropped.
   */
  suspend operator fun invoke(typingEvent: UserTypingRemoteEvent): Unit = with(channel) {
    val serialized = processor.eventSerializer.encode(typingEvent)

    if (!channel.rawChannel.isSubscribed) {
      PusherLog.e { "Cannot trigger event ${PusherEvent.TYPING.eventName} as channel $name is not subscribed" }
      return@with
    }
    if (connectionStateMonitor.state != ConnectionState.CONNECTED) {
      PusherLog.e { "Cannot trigger event ${PusherEvent.TYPING.eventName} as Pusher isn't connected" }
      return@with
    }
    try {
      channel.rawChannel.trigger(PusherEvent.TYPING.eventName, serialized)
    } catch (e: IllegalStateException) {
      PusherLog.e(e) { "Cannot trigger event ${PusherEvent.TYPING.eventName}" }
    }
  }
}
