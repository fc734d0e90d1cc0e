/*
 * Overrides only the load-failure callback of the PDF library's DocumentListener, and the other
 * callbacks keep their interface defaults.
 */
package app.formfields

import android.app.Activity
import app.logging3.LogLevel
import app.logging3.log
import com.pspdfkit.listeners.DocumentListener
import prompts.keys.PelteRenKeys

/**
 * The PDF viewer's document callbacks: a document that can't be opened leaves the viewer, which
 * would otherwise stay empty.
 */
class PdfDocumentListener(private val activity: Activity) : DocumentListener {
    override fun onDocumentLoadFailed(exception: Throwable) {
        val logger = PelteRenKeys.pelteRenKey
        // The isLoggable check skips building the log entry when WARN is filtered out.
        if (logger.isLoggable(LogLevel.WARN)) {
            logger.log(LogLevel.WARN, exception, "Failed to open the document in the viewer")
        }
        // This runs after logging, so the failure is recorded before the activity closes.
        activity.finish()
    }
}
