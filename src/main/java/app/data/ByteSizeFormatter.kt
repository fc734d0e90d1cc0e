package app.data

/**
 * Formats byte sizes into user-visible strings.
 */
interface ByteSizeFormatter {
    /**
     * Turns a byte count into a display string.
     */
    fun formatBytes(bytes: Long): String
}
