/*
 * Turns a date picker's selection into a LocalDate and passes it on.
 */
package ui.picker

import org.threeten.bp.Instant
import org.threeten.bp.LocalDate
import org.threeten.bp.ZoneOffset

/**
 * A date picker's selection (milliseconds since the epoch, at midnight UTC of the picked day) as
 * the picked date.
 */
class MillisToDateConverter(private val onDateSelected: (LocalDate) -> Unit) : (Any?) -> Unit {
    override fun invoke(selection: Any?) {
        // A selection that is not a Long, null included, is ignored.
        val millis = selection as? Long ?: return
        // Reading the value in UTC keeps midnight UTC on its own day, where a zone west of UTC
        // would give the day before.
        onDateSelected(Instant.ofEpochMilli(millis).atZone(ZoneOffset.UTC).toLocalDate())
    }
}
