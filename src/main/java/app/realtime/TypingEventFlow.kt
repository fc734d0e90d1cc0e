package app.realtime

import com.brivotor.app.realtime.model.remote.UserTypingRemoteEvent
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * A [Flow] that maps a 'typing active' event to an event that can be sent
 * to other clients to communicate this. This maps a boolean to a 'typing' event with
 * the user id attached, or no value if anonymous. By 'anonymous' this just means
 * a user without a known id.
 */
class TypingEventFlow(
  private val upstream: Flow<Boolean>,
  private val processor: TypingUpdatesProcessor,
) : Flow<UserTypingRemoteEvent> {
  override suspend fun collect(collector: FlowCollector<UserTypingRemoteEvent>) {
    upstream.collect(TypingEventCollector(collector, processor))
  }

  private class TypingEventCollector(
    private val collector: FlowCollector<UserTypingRemoteEvent>,
    private val processor: TypingUpdatesProcessor,
  ) : FlowCollector<Boolean> {
    /**
     * Reads the cached user id on every emission, so a login or logout mid-stream changes what
     * follows.
     */
    override suspend fun emit(value: Boolean) {
      val userId = processor.currentUserRepository.cachedUserId()
      val event = userId?.let { UserTypingRemoteEvent(it.value, value) }
      // With no cached id the value is dropped, not sent, so anonymous users never broadcast
      // typing.
      if (event != null) collector.emit(event)
    }
  }
}
