/*
 * Handles a switch toggle on the ObroTia creation screen. It takes focus away from the title and
 * comment inputs, hides the switch error, and stores the new checked state in the activity's view
 * model.
 */
package app.obrotia.flow;

import android.widget.CompoundButton;

import com.brivotor.app.obrotia.ui.create.ObroTiaActivity;
import com.brivotor.app.obrotia.ui.create.ObroTiaViewModel;

public final class ObroTiaCheckListener implements CompoundButton.OnCheckedChangeListener {
    public final ObroTiaActivity activity;

    public ObroTiaCheckListener(ObroTiaActivity obroTiaActivity) {
        this.activity = obroTiaActivity;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        ObroTiaActivity.Companion companion = ObroTiaActivity.Companion;
        ObroTiaActivity obroTiaActivity = this.activity;
        // Focus leaves both text inputs before the view model state changes, so neither input
        // keeps focus after the switch is toggled.
        obroTiaActivity.getContentBinding().contentObroTiaTitleInput.clearFocus();
        obroTiaActivity.getContentBinding().contentObroTiaCommentInput.clearFocus();
        ObroTiaViewModel obroTiaViewModel = obroTiaActivity.getViewModel().actions.getOuter();
        // The error flag is cleared before switchChecked is set, so any toggle hides a shown error
        // whether the switch was turned on or off.
        obroTiaViewModel.switchErrorShown.setValue(Boolean.FALSE);
        obroTiaViewModel.switchChecked.setValue(isChecked);
    }
}
