/*
 * Names remote configuration entries together with the value type each holds: two strings and one
 * long.
 */
package app.sync2

import app.config2.ConfigKey
import app.config2.ConfigValueType

/**
 * Keys of the remote configuration.
 */
object SyncConfigKeys {
    /** The oldest app version still supported, dotted ("3.8.0.1"); empty means any. */
    val MINIMUM_VERSION = ConfigKey("MINIMUM_VERSION", ConfigValueType.StringValueType)

    /**
     * Read as a string value, like the minimum version.
     */
    val CHANNEL_URL = ConfigKey("CHANNEL_URL", ConfigValueType.StringValueType)

    /** The longest tag label the team accepts. */
    val TAG_LABEL_MAX_LENGTH = ConfigKey("TAG_LABEL_MAX_LENGTH", ConfigValueType.LongValueType)
}
