/*
 * Describes one group of a view with its own filters, ordering, limit and child groups, which nest
 * into a tree.
 */
package app.view

data class ViewConfigurationGroup(
  val groupId: GroupId,
  val groupingStrategies: List<PausedRangeKind>,
  val filterOptions: List<ViewConfigurationFilterOption>?,
  val ordering: List<ViewConfigurationOrdering>,
  val limit: Int,
  val childGroups: List<ViewConfigurationGroup>,
)
