/*
 * Opens a screen from the held settings activity: kind 0 starts ProfileActivity and any other kind
 * starts FeedbackActivity. Each uses an explicit Intent with the settings activity as context.
 * Neither branch records analytics or touches the view model.
 */
package app.settings.listeners;

import android.content.Intent;
import android.view.View;

import com.brivotor.app.profile.ui.view.ProfileActivity;
import com.brivotor.app.settings.ui.FeedbackActivity;
import com.brivotor.app.settings.ui.SettingsActivity;

public final class SettingsProfileFeedbackClickListener implements View.OnClickListener {
    // Selects which settings entry was clicked.
    public final int kind;
    public final SettingsActivity settings;

    public SettingsProfileFeedbackClickListener(SettingsActivity settingsActivity,
            int kind) {
        this.kind = kind;
        this.settings = settingsActivity;
    }

    @Override
    public final void onClick(View view) {
        int i = this.kind;
        SettingsActivity settingsActivity = this.settings;
        switch (i) {
            case 0:
                SettingsActivity.Companion companion = SettingsActivity.Companion;
                // This code does not finish the settings activity, so it stays beneath the new
                // screen.
                settingsActivity.startActivity(new Intent(
                        settingsActivity, (Class<?>) ProfileActivity.class));
                break;
            default:
                SettingsActivity.Companion companion2 = SettingsActivity.Companion;
                FeedbackActivity.Companion.getClass();
                settingsActivity.startActivity(new Intent(
                        settingsActivity, FeedbackActivity.class));
                break;
        }
    }
}
