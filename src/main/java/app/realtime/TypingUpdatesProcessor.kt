package app.realtime

import app.events.EventDecoder
import app.realtime.pusher.PusherChannels
import app.user.CurrentUserRepository
import app.activity.Prompt
import identifiers.Identifier
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.channelFlow
import java.util.UUID
import java.util.concurrent.TimeUnit

/**
 * Business logic component responsible for creating and maintaining connections
 * to typing channels, sending typing updates and emitting changes to typing
 * status.
 */
class TypingUpdatesProcessor(
  val pusherApi: PusherChannels,
  val currentUserRepository: CurrentUserRepository,
  val eventSerializer: EventDecoder,
) {
  /**
   * Who else is typing on the prompt (null when nobody), from its presence channel while collected.
   */
  fun typingFlow(promptId: Identifier<Prompt, UUID>): Flow<UserTypingEvent?> =
    channelFlow { TypingFlowBuilder(this@TypingUpdatesProcessor, promptId)(this) }

  companion object {
    /**
     * Delays in milliseconds: 2 s gives 2000, 4 s gives 4000, 6 s gives 6000.
     */
    val SHORT_DELAY_MS = TimeUnit.SECONDS.toMillis(2L)
    val MEDIUM_DELAY_MS = TimeUnit.SECONDS.toMillis(4L)
    val LONG_DELAY_MS = TimeUnit.SECONDS.toMillis(6L)
  }
}
