package app.pause

import org.threeten.bp.LocalTime
import ui.picker.DatePickerConfiguration

/** What the pause sheet's view model asks its sheet to do. */
sealed class PauseSheetEvent {
    /** Open the date picker on [configuration] (selected, earliest and latest date). */
    class ShowDatePicker(@JvmField val configuration: DatePickerConfiguration) : PauseSheetEvent()

    /** Open the time picker on [time] (the time of day chosen so far). */
    class ShowTimePicker(@JvmField val time: LocalTime) : PauseSheetEvent()
}
