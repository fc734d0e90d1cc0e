/*
 * Describes a view by its key, optional filter options and groups.
 */
package app.view

data class ViewConfiguration(
  val viewId: ViewKey,
  val filterOptions: List<ViewConfigurationFilterOption>?,
  val groups: List<ViewConfigurationGroup>,
)
