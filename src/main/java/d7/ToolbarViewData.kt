/*
 * Pairs an optional toolbar subtitle with whether the create action is enabled.
 */
package d7

data class ToolbarViewData(
    val subtitleText: String?,
    val isCreateEnabled: Boolean
)
