/*
 * Logs a failure in observing toolbar view data as a warning, together with its throwable.
 */
package com.brivotor.app.projects.ui.creation

import app.logging3.w
import app.projects.log.ProjectsLog

class ToolbarErrorLogger {
    fun log(error: Throwable) {
        ProjectsLog.log.w(error) { "Error whilst observing toolbar view data" }
    }
}
