/*
 * Toolbar data. The subtitle is null unless the free-account text applies.
 */
package app.tags.admin

data class ToolbarViewData(
  val subtitle: String?
)
