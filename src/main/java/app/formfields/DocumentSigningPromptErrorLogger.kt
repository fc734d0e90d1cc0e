/*
 * Error handler for a flow's catch stage. It logs the failure at error level when that level is
 * enabled and emits nothing downstream.
 */
package app.formfields

import app.logging3.log
import kotlinx.coroutines.flow.FlowCollector
import app.logging3.LogLevel
import prompts.keys.PelteRenKeys

internal class DocumentSigningPromptErrorLogger {
    suspend operator fun invoke(collector: FlowCollector<*>, error: Throwable) {
        val logger = PelteRenKeys.pelteRenKey
        if (logger.isLoggable(LogLevel.ERROR)) {
            logger.log(LogLevel.ERROR, error, "Failed to load prompt")
        }
    }
}
