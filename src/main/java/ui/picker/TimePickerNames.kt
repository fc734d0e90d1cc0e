/*
 * Wraps a time picker's clear and add listener methods in one PickerListeners object per kind, so
 * callers clear and re-add positive-button or dismiss listeners without using the picker's method
 * names. Each read of t or w builds a new wrapper bound to that picker. The file also gives
 * shorter names to the lifecycle observer and the cancel listener.
 */
package ui.picker

import android.content.DialogInterface
import android.view.View
import com.google.android.material.timepicker.MaterialTimePicker

/** Reattaches the coordinator's listeners to a picker restored after recreation. */
typealias TimePickerLifecycleObserver = com.brivotor.app.views.dialog.TimePickerLifecycleObserver

/** Cancelling (dismissing) the picker calls the coordinator's onCancel. */
typealias TimePickerCancelListener = DismissListener

/** A picker's listeners of one kind, as the coordinator clears and adds them. */
class PickerListeners<L>(private val onClear: () -> Unit, private val onAdd: (L) -> Boolean) {
    fun clear() = onClear()

    /**
     * Returns whatever the picker's add method returns.
     */
    fun add(listener: L): Boolean = onAdd(listener)
}

/** The listeners of the picker's positive (OK) button. */
val MaterialTimePicker.t: PickerListeners<View.OnClickListener>
    get() = PickerListeners(::clearOnPositiveButtonClickListeners, ::addOnPositiveButtonClickListener)

/** The listeners told when the picker goes away (cancelled or dismissed). */
val MaterialTimePicker.w: PickerListeners<DialogInterface.OnDismissListener>
    get() = PickerListeners(::clearOnDismissListeners, ::addOnDismissListener)
