package app.prompts

import kotlinx.coroutines.flow.a1_2

abstract class PromptRepository {
    abstract suspend fun fetchPrompts(prompts: List<PromptDefinitionLocalDto>)
    /**
     * Emits the stored prompt list and again after fetchPrompts stores new definitions.
     */
    abstract fun observePrompts(): a1_2<List<PromptDefinitionLocalDto>>
}
