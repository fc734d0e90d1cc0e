package app.settings.listeners;

import android.view.View;

import androidx.lifecycle.ViewModelKt;

import com.brivotor.app.settings.ui.SettingsActivity;
import com.brivotor.app.settings.ui.SettingsViewModel;
import com.brivotor.app.settings.ui.SignOutContinuation;

import app.analytics2.AnalyticsEvent;
import app.browser.UrlOpener;
import collections.EmptyMap;
import app.coroutines.Launcher;
import app.sync2.UrlKeys;

import okhttp3.HttpUrl;

/**
 * Handles two settings taps for the held SettingsActivity. Kind 0 signs out: it records a
 * "signout_click" analytics event, sets the view model's loading flag to true, and hands a
 * SignOutContinuation to Launcher.launch together with the view model's scope. Any other kind
 * opens the URL configured under EXTERNAL_LINK and records no analytics.
 */
public final class SettingsSignOutClickListener implements View.OnClickListener {
    // Selects which settings entry was clicked.
    public final int kind;
    public final SettingsActivity settings;

    public SettingsSignOutClickListener(SettingsActivity settingsActivity, int kind) {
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
                SettingsViewModel.Inputs inputs = settingsActivity.getViewModel().inputs;
                SettingsViewModel settingsViewModel = inputs.viewModel;
                settingsViewModel.analyticsReporter.trackEvent(new AnalyticsEvent(
                        "signout_click", EmptyMap.INSTANCE));
                // Loading is set before the launch, so the busy state is already in place when the
                // sign-out work can start.
                settingsViewModel.loading.setValue(Boolean.TRUE);
                // The continuation gets both the view model and the inputs object it was read
                // from.
                Launcher.launch(ViewModelKt.getViewModelScope(settingsViewModel), new SignOutContinuation(
                        settingsViewModel, inputs, null));
                break;
            default:
                SettingsActivity.Companion companion2 = SettingsActivity.Companion;
                SettingsViewModel settingsViewModel2 = settingsActivity.getViewModel().inputs.viewModel;
                // HttpUrl.Companion.get throws IllegalArgumentException if the EXTERNAL_LINK value
                // is not a valid http or https URL, which aborts the tap.
                UrlOpener.open(settingsViewModel2.initializer,
                        HttpUrl.Companion.get(settingsViewModel2.config.getUrl(UrlKeys.EXTERNAL_LINK)));
                break;
        }
    }
}
