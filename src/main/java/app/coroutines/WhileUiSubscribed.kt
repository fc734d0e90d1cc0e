package app.coroutines

import kotlinx.coroutines.flow.SharingStarted

/**
 * Shares while a screen collects, and keeps the upstream for a short while after it stops (the
 * app's default sharing, see [createDefaultFlow]), so a configuration change does not restart it.
 */
val WhileUiSubscribed: SharingStarted get() = createDefaultFlow()
