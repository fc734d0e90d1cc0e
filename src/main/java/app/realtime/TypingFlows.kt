package app.realtime

import app.activity.Prompt
import identifiers.Identifier
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.channelFlow
import java.util.UUID

/**
 * Who else is typing on the prompt (null when nobody), from its presence channel while collected.
 */
fun TypingUpdatesProcessor.typingFlow(promptId: Identifier<Prompt, UUID>): Flow<UserTypingEvent?> =
    channelFlow { TypingFlowBuilder(this@typingFlow, promptId)(this) }
