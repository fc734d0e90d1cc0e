package app.prompts.actions

import app.activity.Prompt

/**
 * The prompt unpinned (the prompt detail's toolbar action).
 */
internal suspend fun PromptActionCoordinator.unpinPrompt(prompt: Prompt): PromptActionResult = unpinAction(prompt)
