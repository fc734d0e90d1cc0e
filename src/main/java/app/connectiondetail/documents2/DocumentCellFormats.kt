/*
 * Gives the document cell factory short names for its formatting helpers: the clock's time zone,
 * the date formatter, the key sanitizer, string resources and short byte sizes; each forwards to
 * one member.
 */
package app.connectiondetail.documents2

import app.data.ShortFileSizeFormatter
import app.resources.ContextResourceProvider
import app.system.KeySanitizer
import app.time.Clock
import app.time.DateTimeFormatters
import org.threeten.bp.ZoneId
import org.threeten.bp.format.DateTimeFormatter

/*
 * The names the document cell factory reads its formatters by.
 */

/** The device's time zone, in which a document's date is shown. */
val Clock.zone: ZoneId get() = zone()

/** A document's date in a cell: the medium date of the device locale. */
val DateTimeFormatters.dateText: DateTimeFormatter get() = date

/** The text trimmed, or null when nothing is left. */
fun KeySanitizer.sanitizeValue(value: String): String? = sanitizeNullable(value)

/**
 * The spread operator passes the arguments on as separate values; without it the whole array would
 * arrive as one format argument.
 */
fun ContextResourceProvider.getString(resId: Int, vararg arguments: Any?): String = getString(resId, *arguments)

/**
 * The named argument bytes selects the formatter's own formatBytes, whose parameter has that name,
 * rather than this extension, whose parameter is byteSize.
 */
fun ShortFileSizeFormatter.formatBytes(byteSize: Long): String = formatBytes(bytes = byteSize)
