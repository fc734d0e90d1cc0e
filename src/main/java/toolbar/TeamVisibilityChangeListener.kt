/*
 * Passes the switch's checked state to the edit screen's view model inputs on every change,
 * whether the user flipped it or setChecked did.
 */
package toolbar

import android.widget.CompoundButton
import com.brivotor.app.pelteren.ui.edit.PromptEditActivity

/**
 * The prompt edit screen's team access switch: the user's choice goes to the view model.
 */
class TeamVisibilityChangeListener(
    private val activity: PromptEditActivity
) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(button: CompoundButton, isChecked: Boolean) {
        activity.viewModel.inputs.onTeamVisibilityChanged(isChecked)
    }
}
