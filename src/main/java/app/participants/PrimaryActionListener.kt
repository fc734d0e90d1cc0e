/*
 * A single OnClickListener class serves several buttons. It switches on kind and casts owner and
 * payload to the types that kind expects.
 */
package app.participants

import android.view.View
import app.prompts.actions2.PromptHeaderActionViewData
import com.brivotor.app.pelteren.ui.PelteRenActivity
import com.google.android.material.timepicker.MaterialTimePicker
import org.threeten.bp.LocalTime
import ui.picker.TimePickerCoordinator

/**
 * A click listener shared by several screens; [kind] says which click it handles, [owner] and
 * [payload] what it acts on. Kind 1: the prompt detail's primary header button (owner the
 * activity, payload the header action shown).
 */
class PrimaryActionListener(private val kind: Int, private val owner: Any, private val payload: Any?) : View.OnClickListener {
    override fun onClick(view: View) {
        // Any other kind does nothing. A kind paired with an owner or payload of the wrong type
        // throws ClassCastException on the click.
        when (kind) {
            // Forwards the header action on screen to the detail view model's inputs.
            1 -> (owner as PelteRenActivity).viewModel.inputs.onHeaderActionClicked((payload as PromptHeaderActionViewData).action)
            // Kind 2: a time picker's OK button (owner the picker, payload its coordinator).
            2 -> (owner as MaterialTimePicker).let { picker ->
                (payload as TimePickerCoordinator).onTimeSelected(LocalTime.of(picker.hour, picker.minute))
            }
        }
    }
}
