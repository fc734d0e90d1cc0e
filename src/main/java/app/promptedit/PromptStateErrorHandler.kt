/*
 * Catch handler for the prompt stream that logs the failure at error level, but only when that
 * level is enabled.
 */
package app.promptedit

import app.logging3.log
import app.logging3.isEnabled
import app.activity.Prompt
import prompts.keys.PelteRenKeys
import kotlinx.coroutines.flow.FlowCollector
import app.logging3.LogLevel

class PromptStateErrorHandler : suspend (FlowCollector<Prompt>, Throwable) -> Unit {
    /**
     * It emits nothing, so a failed stream simply completes.
     */
    override suspend fun invoke(collector: FlowCollector<Prompt>, error: Throwable) {
        val logger = PelteRenKeys.pelteRenKey
        if (logger.isEnabled(LogLevel.ERROR)) {
            logger.log(LogLevel.ERROR, error, "Failed to load prompt")
        }
    }
}
