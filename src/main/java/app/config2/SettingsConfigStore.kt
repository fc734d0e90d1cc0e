/*
 * Serves typed config values by reading the settings file again on every getValue call. When
 * notifyChanged is called, it passes the change notice to the registered listeners; nothing
 * watches the file itself.
 */
package app.config2

import java.io.File
import java.util.Properties
import java.util.concurrent.CopyOnWriteArrayList

/**
 * The app's remote configuration, read from a settings file (key=value lines) in place of Firebase
 * Remote Config, which can't be had here. A key the file lacks gives its type's empty value ("",
 * false, 0), as an unset remote value does.
 */
class SettingsConfigStore(private val file: File) : ConfigStore {

    /**
     * A copy-on-write list lets a listener add or remove listeners during notifyChanged without a
     * ConcurrentModificationException.
     */
    private val listeners = CopyOnWriteArrayList<ConfigListener>()

    @Suppress("UNCHECKED_CAST")
    override fun <ValueT : Any> getValue(key: ConfigKey<ValueT>): ValueT {
        val raw = read().getProperty(key.key)
        return when (key.valueType) {
            // Parsing is strict: only the exact strings "true" and "false" count, so "TRUE" or
            // "yes" gives false.
            ConfigValueType.BooleanValueType -> raw?.toBooleanStrictOrNull() ?: false
            // A number that won't parse, such as "12a", falls back to 0 just as a missing key
            // does.
            ConfigValueType.LongValueType -> raw?.toLongOrNull() ?: 0L
            ConfigValueType.DoubleValueType -> raw?.toDoubleOrNull() ?: 0.0
            ConfigValueType.StringValueType -> raw.orEmpty()
        } as ValueT
    }

    override fun addListener(listener: ConfigListener) {
        listeners.add(listener)
    }

    override fun removeListener(listener: ConfigRemovalListener) {
        listeners.remove(listener)
    }

    /**
     * Tells the listeners that the file may hold new values.
     */
    fun notifyChanged() {
        listeners.forEach { it.onConfigUpdated() }
    }

    private fun read(): Properties = Properties().apply {
        if (file.isFile) file.reader().use(::load)
    }
}
