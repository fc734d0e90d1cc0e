/*
 * Gives typed reads from a ConfigStore, forwards fetch to the supplied transport, and offers a
 * helper that splits dotted version strings.
 */
package app.settings2

import app.config2.ConfigKey
import app.config2.ConfigStore
import app.icons.NoOpHolder

class ConfigHolder(transport: NoOpHolder, val config: ConfigStore) {
    val transport: ConfigTransport = transport

    /**
     * For example, parseVersion turns "1.2b.3" into [1, 0, 3], and an empty string into [0].
     */
    companion object {

        // Splits a dotted string into numbers; parts that are not numbers become 0.
        fun parseVersion(input: String): List<Long> = input.split(".").map { it.toLongOrNull() ?: 0L }
    }

    fun <ValueT : Any> get(key: ConfigKey<ValueT>): ValueT = config.getValue(key)

    /** A web page's address (a key of [app.sync2.UrlKeys]). */
    fun getUrl(key: ConfigKey<String>): String = config.getValue(key)

    fun fetch() = transport.fetch()


}
