/*
 * Implementers receive all three callbacks through setListeners. showPauseDialog is a default that
 * passes an empty confirm callback, so only the picked date and the cancellation reach its caller.
 */
package app.pause

import org.threeten.bp.Instant

/**
 * Shows the sheet in which the user picks until when a prompt is paused, and hands the choice
 * back through the given callbacks.
 */
interface PauseSheetCallbacks {
    fun setListeners(
        onDateSelected: (Instant) -> Unit,
        onConfirm: () -> Unit,
        onCancel: () -> Unit
    )

    /** The sheet for a status control: a picked date pauses, closing it cancels. */
    fun showPauseDialog(onDateSelected: (Instant) -> Unit, onCancel: () -> Unit) =
        setListeners(onDateSelected, {}, onCancel)
}
