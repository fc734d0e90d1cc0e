package app.home.overview

import app.lifecycle2.LifecycleHost as AppStateController

/** Holder for the app state controller. */
internal class AppStateHolder(
    val appStateController: AppStateController,
)
