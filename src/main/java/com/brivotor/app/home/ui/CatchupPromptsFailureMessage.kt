/*
 * Object callable as a function, returning the fixed catchup-prompt sync failure text.
 */
package com.brivotor.app.home.ui

internal object CatchupPromptsFailureMessage: () -> String {
  override operator fun invoke() = "Failed to sync catchup prompts"
}
