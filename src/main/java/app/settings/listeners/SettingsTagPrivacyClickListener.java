/*
 * Acts on settings taps from the held SettingsActivity, choosing by kind. Kind 0 starts
 * TagAdminActivity with an explicit Intent. Any other kind records a "privacy_click" analytics
 * event, then opens the privacy URL read from the view model's config through UrlOpener.
 */
package app.settings.listeners;

import android.content.Intent;
import android.view.View;

import com.brivotor.app.settings.ui.SettingsActivity;
import com.brivotor.app.settings.ui.SettingsViewModel;
import com.brivotor.app.tags.ui.admin.TagAdminActivity;

import app.analytics2.AnalyticsEvent;
import app.browser.UrlOpener;
import collections.EmptyMap;
import app.sync2.UrlKeys;

import okhttp3.HttpUrl;

public final class SettingsTagPrivacyClickListener implements View.OnClickListener {
    // Selects which settings entry was clicked.
    public final int kind;
    public final SettingsActivity settings;

    public SettingsTagPrivacyClickListener(SettingsActivity settingsActivity, int kind) {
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
                TagAdminActivity.Companion.getClass();
                settingsActivity.startActivity(
                        new Intent(settingsActivity, TagAdminActivity.class));
                break;
            default:
                SettingsActivity.Companion companion2 = SettingsActivity.Companion;
                SettingsViewModel settingsViewModel = settingsActivity.getViewModel().inputs.viewModel;
                // The event is tracked before the URL is parsed, so it is recorded even when
                // parsing the configured value throws.
                settingsViewModel.analyticsReporter.trackEvent(new AnalyticsEvent(
                        "privacy_click", EmptyMap.INSTANCE));
                // HttpUrl.Companion.get rejects anything that is not an http or https URL with
                // IllegalArgumentException.
                HttpUrl url = HttpUrl.Companion.get(settingsViewModel.config.getUrl(UrlKeys.PRIVACY));
                UrlOpener.open(settingsViewModel.initializer, url);
                break;
        }
    }
}
