/*
 * Holds a single final CrashlyticsCore reference, set once at construction.
 */
package app.analytics;

import core.CrashlyticsCore;

public final class SettingsHolder {
    public final CrashlyticsCore settings;

    public SettingsHolder(CrashlyticsCore crashlyticsCore) {
        this.settings = crashlyticsCore;
    }
}
