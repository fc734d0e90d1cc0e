/*
 * Implements ByteSizeFormatter using Android's short file-size formatting for the context, then
 * sanitizes the text.
 */
package app.data

import android.content.Context
import android.text.format.Formatter
import app.system.sanitize

class ShortFileSizeFormatter(
    private val context: Context,
) : ByteSizeFormatter {
    override fun formatBytes(bytes: Long): String =
        Formatter.formatShortFileSize(context, bytes).sanitize()
}
