/*
 * Abstract contract that stores prompt definitions and exposes them as an observable Flow of
 * lists.
 */
package app.prompts

import kotlinx.coroutines.flow.Flow

abstract class PromptRepository {
    abstract suspend fun fetchPrompts(prompts: List<PromptDefinitionLocalDto>)
    abstract fun observePrompts(): Flow<List<PromptDefinitionLocalDto>>
}
