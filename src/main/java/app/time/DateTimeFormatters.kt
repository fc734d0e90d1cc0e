package app.time

import org.threeten.bp.format.DateTimeFormatter
import org.threeten.bp.format.FormatStyle

/**
 * The app's date and time formats, in the device locale: a time of day, a weekday, short and
 * medium dates, and the due-date form (weekday and date).
 */
object DateTimeFormatters {
    val time: DateTimeFormatter = DateTimeFormatter.ofLocalizedTime(FormatStyle.SHORT)
    val day: DateTimeFormatter = DateTimeFormatter.ofPattern("EEEE")
    val shortDate: DateTimeFormatter = DateTimeFormatter.ofLocalizedDate(FormatStyle.SHORT)
    val date: DateTimeFormatter = DateTimeFormatter.ofLocalizedDate(FormatStyle.MEDIUM)
    val dueDate: DateTimeFormatter = DateTimeFormatter.ofPattern("EEE d MMM")
}
