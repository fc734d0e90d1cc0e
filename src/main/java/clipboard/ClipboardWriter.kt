/*
 * Copies a string to the system clipboard as plain text with no label.
 */
package clipboard

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context

/**
 * Puts text on the device's clipboard (a comment's text, from its menu).
 */
class ClipboardWriter(private val context: Context) {
    fun copyText(value: String) {
        // When the clipboard service is unavailable, the copy is skipped without any error.
        val clipboard = context.getSystemService(ClipboardManager::class.java) ?: return
        clipboard.setPrimaryClip(ClipData.newPlainText(null, value))
    }
}
