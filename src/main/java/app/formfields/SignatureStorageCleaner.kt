/*
 * Cleanup step that empties two named signature databases, initials first and then signatures,
 * with a debug log line after each.
 */
package app.formfields

import app.logging3.log
import android.content.Context
import app.data.CleanupStep
import com.pspdfkit.signatures.storage.DatabaseSignatureStorage
import app.logging3.LogLevel
import prompts.keys.PelteRenKeys

internal class SignatureStorageCleaner(context: Context) : CleanupStep {
    /**
     * Both databases are opened lazily, so neither is touched until clean runs.
     */
    private val initialsStorage by lazy {
        DatabaseSignatureStorage.withName(context, "pspdfkit_initials")
    }
    private val signaturesStorage by lazy {
        DatabaseSignatureStorage.withName(context, "pspdfkit_db")
    }

    /**
     * If the first clear throws, the second clear never runs, so saved signatures stay in place.
     */
    override suspend fun clean() {
        initialsStorage.clear()
        val logger = PelteRenKeys.pelteRenKey
        if (logger.isLoggable(LogLevel.DEBUG)) {
            logger.log(LogLevel.DEBUG, null, "Signature initials cleared")
        }
        signaturesStorage.clear()
        if (logger.isLoggable(LogLevel.DEBUG)) {
            logger.log(LogLevel.DEBUG, null, "Signatures cleared")
        }
    }
}
