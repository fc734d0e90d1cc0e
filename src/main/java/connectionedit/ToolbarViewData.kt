/*
 * Immutable toolbar state with one flag for whether submit is enabled.
 */
package connectionedit

data class ToolbarViewData(
    val isSubmitEnabled: Boolean
)
