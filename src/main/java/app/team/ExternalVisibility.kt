/*
 * Team visibility modes keyed by the labels sent to the server.
 */
package app.team

enum class ExternalVisibility(val label: String) {
    EXTERNAL_NOT_VISIBLE("ExternalNonVisible"),
    EXTERNAL_VISIBLE("ExternalVisible");

    companion object ExternalVisibilityLookup {
        val byKey = values().associateBy { it.label }

        /**
         * Returns null for any label not matching a constant, and updateTeamSettings then stores
         * that null.
         */
        fun fromKey(key: String) = byKey[key]
    }
}
