package com.brivotor.app.obrotia.ui.projects

import app.logging3.log
import app.logging3.LogLevel
import app.projects.log.ProjectsLog.log as LOG

/**
 * Logs errors raised while observing the toolbar view data.
 */
internal class ToolbarErrorObserver {

    suspend fun onError(error: Throwable) {
        // Logs at WARN only when enabled, so a failure here is recorded without ending the
        // caller's observation.
        if (LOG.isLoggable(LogLevel.WARN)) {
            LOG.log(LogLevel.WARN, error, "Error whilst observing toolbar view data")
        }
    }
}
