/*
 * Handles settings taps from the held SettingsActivity. Kind 0 starts TeamAdminActivity with an
 * explicit Intent. Any other kind follows the same steps as sign-out: it tracks a "roadmap_click"
 * event and sets the view model's loading flag to true. It then hands a RoadmapContinuation, built
 * from the view model and its inputs, to Launcher.launch with the view model's scope.
 */
package app.settings.listeners;

import android.content.Intent;
import android.view.View;

import androidx.lifecycle.ViewModelKt;

import com.brivotor.app.settings.ui.RoadmapContinuation;
import com.brivotor.app.settings.ui.SettingsActivity;
import com.brivotor.app.settings.ui.SettingsViewModel;
import com.brivotor.app.team.ui.admin.TeamAdminActivity;

import app.analytics2.AnalyticsEvent;
import collections.EmptyMap;
import app.coroutines.Launcher;

public final class SettingsTeamRoadmapClickListener implements View.OnClickListener {
    // Selects which settings entry was clicked.
    public final int kind;
    public final SettingsActivity settings;

    public SettingsTeamRoadmapClickListener(SettingsActivity settingsActivity, int kind) {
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
                TeamAdminActivity.Companion.getClass();
                settingsActivity.startActivity(new Intent(
                        settingsActivity, (Class<?>) TeamAdminActivity.class));
                break;
            default:
                SettingsActivity.Companion companion2 = SettingsActivity.Companion;
                SettingsViewModel.Inputs inputs = settingsActivity.getViewModel().inputs;
                SettingsViewModel settingsViewModel = inputs.viewModel;
                settingsViewModel.analyticsReporter.trackEvent(new AnalyticsEvent(
                        "roadmap_click", EmptyMap.INSTANCE));
                // Loading goes on before the launch, so the busy state is set before any roadmap
                // work can run.
                settingsViewModel.loading.setValue(Boolean.TRUE);
                // Inputs is read once, so the continuation receives the same view model that the
                // event was tracked on.
                Launcher.launch(ViewModelKt.getViewModelScope(settingsViewModel), new RoadmapContinuation(
                        settingsViewModel, inputs, null));
                break;
        }
    }
}
