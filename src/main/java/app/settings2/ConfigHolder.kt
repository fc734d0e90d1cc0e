package app.settings2

import app.config2.ConfigStore
import app.icons.NoOpHolder

class ConfigHolder(transport: NoOpHolder, val config: ConfigStore) {
    val transport: ConfigTransport = transport

    companion object {

        // Splits a dotted string into numbers; parts that are not numbers become 0.
        private fun parseDottedLongs(input: String): List<Long> = input.split(".").map { it.toLongOrNull() ?: 0L }
    }


}
