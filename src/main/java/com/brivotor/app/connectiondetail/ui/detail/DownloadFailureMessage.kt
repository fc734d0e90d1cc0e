/*
 * Supplies a fixed error text for a failed document download.
 */
package com.brivotor.app.connectiondetail.ui.detail

private object DownloadFailureMessage : () -> String {
    override fun invoke(): String {
        return "Failed to download document"
    }
}
