/*
 * Names three string-typed remote configuration entries, each looked up by the key text given
 * here. This object only names the entries and does no checking itself.
 */
package app.sync2

import app.config2.ConfigKey
import app.config2.ConfigValueType

/**
 * The remote configuration's patterns that e-mail addresses are checked against.
 */
object SyncPatternKey {
    val PRIMARY_PATTERN = ConfigKey("EMAIL_PATTERN_PRIMARY", ConfigValueType.StringValueType)

    val SECONDARY_PATTERN = ConfigKey("EMAIL_PATTERN_SECONDARY", ConfigValueType.StringValueType)

    val TERTIARY_PATTERN = ConfigKey("EMAIL_PATTERN_TERTIARY", ConfigValueType.StringValueType)
}
