/*
 * Holds shared ThreeTenBP formatters, built once when the object is first used. The relative
 * formatter picks among them by how far a timestamp lies from today.
 */
package app.time

import org.threeten.bp.format.DateTimeFormatter
import org.threeten.bp.format.FormatStyle

/**
 * The app's date and time formats, in the device locale: a time of day, a weekday, short and
 * medium dates, and the due-date form (weekday and date).
 */
object DateTimeFormatters {
    /** Date and time in full words (the pause sheet's sentence), and their medium date and short time. */
    val full: DateTimeFormatter = DateTimeFormatter.ofLocalizedDateTime(FormatStyle.LONG, FormatStyle.SHORT)
    val medium: DateTimeFormatter = DateTimeFormatter.ofLocalizedDate(FormatStyle.MEDIUM)
    val short: DateTimeFormatter = DateTimeFormatter.ofLocalizedTime(FormatStyle.SHORT)
    /**
     * The same style as short; the relative formatter uses this one for today.
     */
    val time: DateTimeFormatter = DateTimeFormatter.ofLocalizedTime(FormatStyle.SHORT)
    val day: DateTimeFormatter = DateTimeFormatter.ofPattern("EEEE")
    val shortDate: DateTimeFormatter = DateTimeFormatter.ofLocalizedDate(FormatStyle.SHORT)
    /**
     * The same style as medium; used for dates a week or more in the past.
     */
    val date: DateTimeFormatter = DateTimeFormatter.ofLocalizedDate(FormatStyle.MEDIUM)
    /**
     * The pattern fixes the order of weekday, day and month in every locale; only the names are
     * translated.
     */
    val dueDate: DateTimeFormatter = DateTimeFormatter.ofPattern("EEE d MMM")
    val dayMonth: DateTimeFormatter = DateTimeFormatter.ofPattern("d MMMM")

    /** A timestamp as it reads relative to today: its time today, its weekday within the past week, else its date. */
    val relative = RelativeDateTimeFormatter

    /** A date and time, as a comment's detail shows when it was sent. */
    val mediumDateShortTime: DateTimeFormatter = DateTimeFormatter.ofLocalizedDateTime(FormatStyle.MEDIUM, FormatStyle.SHORT)
}

/**
 * Compares calendar dates in the timestamp's own zone, so "today" means today in that zone.
 */
object RelativeDateTimeFormatter {
    fun format(dateTime: org.threeten.bp.ZonedDateTime): String {
        val today = org.threeten.bp.LocalDate.now(dateTime.zone)
        val date = dateTime.toLocalDate()
        return when {
            date == today -> DateTimeFormatters.time.format(dateTime)
            // Example: if today is Wednesday, last Thursday lies after the previous Wednesday and
            // shows as its weekday, while the previous Wednesday itself shows as a date. A future
            // day other than today also shows its weekday.
            date.isAfter(today.minusWeeks(1)) -> DateTimeFormatters.day.format(dateTime)
            else -> DateTimeFormatters.date.format(dateTime)
        }
    }
}
