/*
 * Three-state checkbox model that converts to and from a nullable Boolean.
 */
package viewdata

enum class TeamVisibility {
    GONE, CHECKED, UNCHECKED;

    /**
     * Null maps to GONE, so fromBoolean(toBoolean()) always returns the original value.
     */
    fun toBoolean() = when (this) {
        GONE -> null
        CHECKED -> true
        UNCHECKED -> false
    }

    companion object {
        fun fromBoolean(teamVisibilityChecked: Boolean?) = when (teamVisibilityChecked) {
            null -> GONE
            true -> CHECKED
            false -> UNCHECKED
        }
    }
}
