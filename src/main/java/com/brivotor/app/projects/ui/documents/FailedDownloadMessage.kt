package com.brivotor.app.projects.ui.documents

/**
 * Log message for a document that failed to download; the user is shown an error alert instead.
 *
 * @see OpenDocumentCoroutine
 */
object FailedDownloadMessage : Function0<String> {
    override fun invoke(): String {
        return "Failed to download document"
    }
}
