/*
 * Holds the settings screen's subscriptions and progress overlay visibility.
 */
package app.settings.listeners

data class SettingsViewData(
    val isSubscriptionsVisible: Boolean,
    val isProgressOverlayVisible: Boolean
)
