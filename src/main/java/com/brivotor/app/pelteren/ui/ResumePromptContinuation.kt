/*
 * Resumes a prompt by running its resume action through promptActions.triggerAction, with a
 * ResumeClickEvent for analytics, then handing the outcome to handleResult.
 */
package com.brivotor.app.pelteren.ui

import app.activity.Prompt
import app.prompts.actions.resumeActionCoroutine
import app.prompts.actions.ResumeClickEvent

suspend fun PelteRenViewModel.resumePrompt(prompt: Prompt) {
    val result = promptActions.triggerAction(
        prompt = prompt,
        actionDescription = "resume prompt",
        analyticsEvent = ResumeClickEvent(prompt),
        action = { promptActions.resumeActionCoroutine(prompt) }
    )
    this.handleResult(result, prompt)
}
