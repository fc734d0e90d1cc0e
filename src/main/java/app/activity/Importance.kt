/*
 * Two urgency levels for prompts, each with the text label it is stored as.
 */
package app.activity

/**
 * How pressing a prompt is for its user; a prompt that must be done is not highlighted in lists.
 */
enum class Importance(val label: String) {
    MustDo("MustDo"),
    Normal("Normal");

    /**
     * Matching is exact, so "mustdo" gives Normal.
     */
    companion object {
        /** Unknown labels count as [Normal]. */
        fun fromLabel(label: String): Importance = values().firstOrNull { it.label == label } ?: Normal
    }
}
