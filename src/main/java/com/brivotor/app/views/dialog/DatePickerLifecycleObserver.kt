/*
 * Reattaches the coordinator's listeners to a date picker that the fragment manager restored, once
 * the observed owner is created. Every other lifecycle callback does nothing.
 */
package com.brivotor.app.views.dialog

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.google.android.material.datepicker.MaterialDatePicker
import ui.picker.DatePickerCoordinator

class DatePickerLifecycleObserver(
    private val coordinator: DatePickerCoordinator,
) : DefaultLifecycleObserver {
    override fun onCreate(owner: LifecycleOwner) {
        // Reattach listeners to a picker restored by the fragment manager
        val picker = coordinator.fragmentManager
            .findFragmentByTag("MaterialDatePicker") as? MaterialDatePicker<Long>

        // If no fragment has the tag, or the fragment is not a MaterialDatePicker, the safe cast
        // yields null and nothing is configured.
        picker?.let(coordinator::configureListeners)
    }

    override fun onStart(owner: LifecycleOwner) {}

    override fun onResume(owner: LifecycleOwner) {}

    override fun onPause(owner: LifecycleOwner) {}

    override fun onStop(owner: LifecycleOwner) {}

    override fun onDestroy(owner: LifecycleOwner) {}
}
