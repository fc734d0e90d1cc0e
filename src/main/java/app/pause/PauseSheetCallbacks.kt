package app.pause

import mt.d_2

/**
 * Shows the sheet in which the user picks until when a prompt is paused, and hands the choice
 * back through the given callbacks.
 */
interface PauseSheetCallbacks {
    fun setListeners(
        onDateSelected: (d_2) -> Unit,
        onConfirm: () -> Unit,
        onCancel: () -> Unit
    )

    /** The sheet for a status control: a picked date pauses, closing it cancels. */
    fun showPauseDialog(onDateSelected: (d_2) -> Unit, onCancel: () -> Unit) =
        setListeners(onDateSelected, {}, onCancel)
}
