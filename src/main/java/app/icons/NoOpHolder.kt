/*
 * A ConfigTransport whose fetch does no transfer at all and only signals the settings store that
 * its config may have changed.
 */
package app.icons

import app.config2.SettingsConfigStore
import app.settings2.ConfigTransport

/**
 * Fetching the settings-file config: the file is read on every lookup, so a fetch only tells the
 * store's listeners to look again.
 */
class NoOpHolder(private val store: SettingsConfigStore) : ConfigTransport {
    override fun fetch() {
        store.notifyChanged()
    }
}
