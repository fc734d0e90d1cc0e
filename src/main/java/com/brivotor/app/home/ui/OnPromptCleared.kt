/*
 * Clears a prompt from the user session and logs the outcome; any failure is caught and logged as
 * a connectivity error rather than rethrown.
 */
package com.brivotor.app.home.ui

import app.logging3.log
import app.logging.AppLogger
import app.util.logConnectivityError
import identifiers.Identifier
import app.logging3.LogLevel
import app.activity.Prompt
import java.util.UUID

internal suspend fun HomeViewModel.onPromptCleared(promptId: Identifier<Prompt, UUID>, prompt: Prompt) {
  try {
    userSession.clearPrompt(promptId)
    // The level check skips the log call when INFO is filtered out.
    if (AppLogger.logger.isLoggable(LogLevel.INFO)) {
      AppLogger.logger.log(LogLevel.INFO, null, "Cleared prompt successfully")
    }
  }
  catch (failure: Throwable) {
    AppLogger.logger.logConnectivityError(failure) { "Failed to clear prompt from catchup for ${prompt.promptId}" }
  }
}
