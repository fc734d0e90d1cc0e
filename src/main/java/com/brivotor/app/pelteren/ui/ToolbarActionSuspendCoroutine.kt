/*
 * Clears the prompt's due date through the view-model inputs.
 */
package com.brivotor.app.pelteren.ui

import app.activity.Prompt

suspend fun toolbarActionSuspendCoroutine(inputs: PelteRenViewModel.Inputs, prompt: Prompt) {
    inputs.clearDueDate(prompt)
}
