/*
 * Holds toolbar display state: just whether the create action is enabled.
 */
package o7

data class ToolbarViewData(
    val isCreateActionEnabled: Boolean,
)
