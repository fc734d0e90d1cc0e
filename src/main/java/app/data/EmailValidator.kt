package app.data

import app.config2.ConfigStore
import app.sync2.SyncPatternKey
import kotlin.text.Regex as e_2

/**
 * Validates email formats against configured patterns.
 */
class EmailValidator(private val config: ConfigStore) {
    /**
     * Patterns are read from config once, on first use, and not refreshed afterward.
     */
    private val primaryValidator by lazy { e_2(config.getValue(SyncPatternKey.PRIMARY_PATTERN)) }
    /**
     * Only the primary pattern is used by the shown check.
     */
    val secondaryValidator = lazy { e_2(config.getValue(SyncPatternKey.SECONDARY_PATTERN)) }
    private val tertiaryValidator by lazy { e_2(config.getValue(SyncPatternKey.TERTIARY_PATTERN)) }

    /**
     * Returns false for an empty email, otherwise checks it against the primary pattern.
     */
    fun isValidEmail(email: String): Boolean {
        // Empty input is rejected without touching config.
        return if (email.isEmpty()) {
            false
        } else {
            primaryValidator.matches(email)
        }
    }
}
