/*
 * Pairs a view key with the ordered list of its top-level groups.
 */
package app.view

data class ViewOrder(
    val viewId: ViewKey, val groups: List<ViewOrderGroup>
)
