/*
 * Carries the single toolbar title string built from the current tag.
 */
package app.tags.detail

data class ToolbarViewData(
    val titleText: String
)
