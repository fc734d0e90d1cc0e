/*
 * Declares the one-off events the welcome view model sends to its activity.
 */
package com.brivotor.app.authentication.ui.welcome

sealed class WelcomeEvent {
    object ProceedHome : WelcomeEvent()
}
