/*
 * Maps fixed labels to tag types; fromLabel matches case-sensitively and returns null for any
 * unlisted label.
 */
package app.tags.flow

enum class TagType(val label: String) {
    PRIVATE("Private"),
    TEAM("Team");

    companion object {
        val byLabel = values().associateBy { it.label }

        fun fromLabel(key: String): TagType? = byLabel[key]
    }
}
