/*
 * Supplies the fixed log message for failed version downloads.
 */
package com.brivotor.app.documents.ui.detail

internal object DownloadErrorMessage : () -> String {
    override fun invoke(): String {
        return "Failed to download document"
    }
}
