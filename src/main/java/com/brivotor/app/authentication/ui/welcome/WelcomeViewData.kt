package com.brivotor.app.authentication.ui.welcome

/**
 * What the welcome screen shows: its buttons, or progress while a sign-in completes.
 */
data class WelcomeViewData(val isLoading: Boolean)
