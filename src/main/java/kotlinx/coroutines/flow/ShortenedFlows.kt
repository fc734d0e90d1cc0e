package kotlinx.coroutines.flow

import app.connectiondetail.sync.PromptsCombineTransform
import app.dto.PromptJoinedLocalDto

/*
 * Shortened names of coroutines flow operators as the connection detail repository calls them.
 */

/** `distinctUntilChanged()`: passes a value on only when it differs from the one before. */
fun <T> y_2(flow: Flow<T>): Flow<T> = flow.distinctUntilChanged()

/**
 * `combine(a, b, transform)` of a connection's own prompt rows and its team prompt rows: emits once
 * both have emitted, and again whenever either changes.
 */
class t0_2(
    prompts: Flow<List<PromptJoinedLocalDto>>,
    teamPrompts: Flow<List<PromptJoinedLocalDto>>,
    transform: PromptsCombineTransform,
) : Flow<List<PromptJoinedLocalDto>> by combine(prompts, teamPrompts, transform::invoke)
