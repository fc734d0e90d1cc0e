package app.formfields

import app.logging3.log
import android.content.Context
import app.annotation.SigningDatabase
import app.data.CleanupStep
import com.pspdfkit.internal.hl_2
import app.logging3.LogLevel
import prompts.keys.PelteRenKeys

internal class SignatureStorageCleaner(context: Context) : CleanupStep {
    // Arguments are checked before the storage is opened.
    private val initialsStorage by lazy {
        hl_2.a(context, "context")
        hl_2.a("pspdfkit_initials" as Any, "databaseName")
        SigningDatabase(context, "pspdfkit_initials")
    }
    private val signaturesStorage by lazy {
        hl_2.a(context, "context")
        hl_2.a("pspdfkit_db" as Any, "databaseName")
        SigningDatabase(context, "pspdfkit_db")
    }

    override suspend fun clean() {
        // Initials are cleared before signatures; if that clear throws, signatures stay and
        // neither debug line is logged.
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
