package com.brivotor.app.pelteren.ui

import app.activity.Prompt
import app.prompts.actions.ResumeActionCoroutine
import app.prompts.actions.ResumeClickEvent

/**
 * The outcome, success or not, is always passed to handleResult together with the same prompt.
 */
private suspend fun PelteRenViewModel.resumePrompt(prompt: Prompt) {
    val result = promptActions.triggerAction(
        prompt = prompt,
        eventDescription = "resume prompt",
        event = ResumeClickEvent(prompt),
        action = ResumeActionCoroutine(promptActions, prompt, null)
    )
    this.handleResult(result, prompt)
}
