/*
 * Holds the display values for the tag creation screen, with optional error and guidance text.
 */
package tagcreation

data class TagCreationViewData(
    val maxLength: Long,
    val error: String?,
    val guidance: String?,
    val showDelete: Boolean,
    val showOverlay: Boolean
)
