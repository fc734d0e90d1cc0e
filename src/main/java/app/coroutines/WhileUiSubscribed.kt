package app.coroutines

import kotlinx.coroutines.flow.SharingStarted

/** Shares while a screen collects, and a short while after it stops (a configuration change does not restart the flow). */
val WhileUiSubscribed: SharingStarted = SharingStarted.WhileSubscribed(5_000)
