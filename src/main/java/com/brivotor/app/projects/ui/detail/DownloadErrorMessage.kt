/*
 * Supplies the fixed message for a failed document download.
 */
package com.brivotor.app.projects.ui.detail

internal object DownloadErrorMessage : () -> String {
  override operator fun invoke(): String {
    return "Failed to download document"
  }
}
