/*
 * The closed set of navigation events that the settings view model sends to the activity.
 */
package com.brivotor.app.settings.ui

sealed class SettingsEvent {
    object OpenSubscriptions : SettingsEvent()

    object OpenInitialNavigation : SettingsEvent()
}
