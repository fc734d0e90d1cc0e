/*
 * Holds the callbacks for a Material time picker and attaches its listeners. Construction adds a
 * lifecycle observer given this coordinator; configureListeners attaches a PrimaryActionListener
 * and a TimePickerCancelListener, both holding this coordinator.
 */
package ui.picker

import android.content.Context
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LifecycleOwner
import app.participants.PrimaryActionListener
import com.google.android.material.timepicker.MaterialTimePicker
import org.threeten.bp.LocalTime

class TimePickerCoordinator(
    lifecycleOwner: LifecycleOwner,
    val context: () -> Context,
    val fragmentManager: FragmentManager,
    val onTimeSelected: (LocalTime) -> Unit,
) {
    @JvmField
    val onCancel: (() -> Unit)? = null

    init {
        val observer = TimePickerLifecycleObserver(this)
        lifecycleOwner.lifecycle.addObserver(observer)
    }

    /**
     * Each clear() precedes its add(), so repeat calls on one picker replace registrations rather
     * than stack them.
     */
    fun configureListeners(picker: MaterialTimePicker) {
        picker.t.clear()
        picker.t.add(PrimaryActionListener(2, picker, this))
        picker.w.clear()
        picker.w.add(TimePickerCancelListener(this))
    }
}
