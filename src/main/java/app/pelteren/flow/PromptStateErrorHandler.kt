/*
 * Handles failures of the prompt flow by logging them as connectivity errors under the PelteRen
 * key with a fixed message.
 */
package app.pelteren.flow

import app.activity.PromptWithDetail
import app.util.logConnectivityError
import kotlinx.coroutines.flow.FlowCollector
import prompts.keys.PelteRenKeys

class PromptStateErrorHandler {

    /**
     * The collector receiver is unused, so nothing is emitted downstream after the error.
     */
    suspend fun FlowCollector<PromptWithDetail?>.invoke(throwable: Throwable) {
        logConnectivityError(PelteRenKeys.pelteRenKey, throwable, FailureMessage.failureMessage)
    }

    /**
     * Supplies the message lazily as a function, with one shared instance in the companion.
     */
    private class FailureMessage : () -> String {
        override fun invoke(): String = "Failed to observe prompt"
        companion object {
            val failureMessage = FailureMessage()
        }
    }
}
