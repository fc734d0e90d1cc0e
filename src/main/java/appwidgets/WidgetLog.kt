package appwidgets

import app.logging3.Logger

/**
 * Shared logger for the home-screen widgets.
 */
val logger = Logger("wo.appWidgets")
