/*
 * Holds toolbar state, which is only whether submit is enabled.
 */
package personedit

data class ToolbarViewData(
  val isSubmitEnabled: Boolean
)
