/*
 * Unsubscribes the given presence channel through the processor's Pusher API on each call,
 * ignoring the collector and cause arguments.
 */
package app.realtime

import app.realtime.pusher.PresencePusherChannel
import kotlinx.coroutines.flow.FlowCollector

class UnbindTypingListener(
  private val processor: TypingUpdatesProcessor,
  private val channel: PresencePusherChannel,
) {
  suspend operator fun invoke(collector: FlowCollector<*>, cause: Throwable?): Unit =
    processor.pusherApi.unsubscribe(channel)
}
