package app.home.overview

import app.lifecycle2.AppStateController

/** Holder for the app state controller. */
internal class AppStateHolder(
    val appStateController: AppStateController,
)
