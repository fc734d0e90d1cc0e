/*
 * Logs a failure from observing projects at warn level, and skips building the message when warn
 * logging is off.
 */
package app.pelteren.relations

import prompts.keys.PelteRenKeys.pelteRenKey as logger
import app.logging3.isWarnEnabled
import app.logging3.isDebugEnabled
import app.logging3.warn

internal class ProjectsStateErrorHandler {

    operator fun invoke(e: Throwable) {
        if (logger.isWarnEnabled) {
            logger.warn(e) { "Error when observing projects for prompt" }
        }
    }
}
