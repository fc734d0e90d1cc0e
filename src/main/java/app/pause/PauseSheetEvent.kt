package app.pause

import ui.picker.DatePickerConfiguration

/** What the pause sheet's view model asks its sheet to do. */
sealed class PauseSheetEvent {
    /** Open the date picker on [configuration] (selected, earliest and latest date). */
    class ShowDatePicker(@JvmField val configuration: DatePickerConfiguration) : PauseSheetEvent()
}
