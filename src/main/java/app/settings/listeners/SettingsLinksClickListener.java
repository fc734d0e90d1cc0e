/*
 * Reacts to taps on settings entries of the held SettingsActivity, with kind picking the action.
 * Kind 0 navigates up to the activity's parent. Kind 1 records a "viewSubscriptions_click"
 * analytics event and sends OpenSubscriptions on the view model's navigationEvents. Any other kind
 * records "terms_click" and opens the terms URL read from config. Both view-model branches reach
 * the SettingsViewModel through getViewModel().inputs.viewModel.
 */
package app.settings.listeners;

import android.view.View;

import com.brivotor.app.settings.ui.SettingsActivity;
import com.brivotor.app.settings.ui.SettingsEvent;
import com.brivotor.app.settings.ui.SettingsViewModel;

import app.analytics2.AnalyticsEvent;
import app.browser.UrlOpener;
import collections.EmptyMap;
import androidx.core.app.NavUtils;
import app.sync2.UrlKeys;

import okhttp3.HttpUrl;

public final class SettingsLinksClickListener implements View.OnClickListener {
    // Selects which settings entry was clicked.
    public final int kind;
    public final SettingsActivity settings;

    public SettingsLinksClickListener(SettingsActivity settingsActivity, int kind) {
        this.kind = kind;
        this.settings = settingsActivity;
    }

    @Override
    public final void onClick(View view) {
        final int i = this.kind;
        SettingsActivity settingsActivity = this.settings;
        switch (i) {
            case 0:
                final SettingsActivity.Companion companion =
                        SettingsActivity.Companion;
                // NavUtils.navigateUpTo returns to the parent named by
                // getSupportParentActivityIntent and finishes this activity.
                NavUtils.navigateUpTo(settingsActivity,
                        settingsActivity.getSupportParentActivityIntent());
                break;
            case 1:
                final SettingsActivity.Companion companion2 = SettingsActivity.Companion;
                final SettingsViewModel viewModel2 = settingsActivity.getViewModel().inputs.viewModel;
                viewModel2.analyticsReporter.trackEvent(new AnalyticsEvent("viewSubscriptions_click",
                        EmptyMap.INSTANCE));
                // Analytics is tracked first; the screen change is then requested through
                // navigationEvents rather than by starting an activity here.
                viewModel2.navigationEvents.send(SettingsEvent.OpenSubscriptions.INSTANCE);
                break;
            default:
                final SettingsActivity.Companion companion3 = SettingsActivity.Companion;
                final SettingsViewModel viewModel4 = settingsActivity.getViewModel().inputs.viewModel;
                AnalyticsEvent analyticsEvent2 = new AnalyticsEvent("terms_click",
                        EmptyMap.INSTANCE);
                viewModel4.analyticsReporter.trackEvent(analyticsEvent2);
                // HttpUrl.Companion.get throws IllegalArgumentException if the configured TERMS
                // string is not a valid http or https URL. Because tracking runs first, the click
                // is still recorded in that case.
                HttpUrl url = HttpUrl.Companion.get(viewModel4.config.getUrl(UrlKeys.TERMS));
                UrlOpener.open(viewModel4.initializer, url);
                break;
        }
    }
}
