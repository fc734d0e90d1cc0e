/*
 * These are callback types for config changes, and the removal variant is the type that
 * removeListener accepts.
 */
package app.config2

/**
 * Told when the config's values may have changed.
 */
fun interface ConfigListener {
    fun onConfigUpdated()
}

/**
 * A listener registered with [ConfigStore.addListener], as [ConfigStore.removeListener] takes it
 * back.
 */
fun interface ConfigRemovalListener : ConfigListener
