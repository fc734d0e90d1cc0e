/*
 * Turns a flat item list into a tree of view groups by recursing over a view configuration. Each
 * group keeps the items its filter options match and passes that subset to its child groups, along
 * with the stored order of the child that has the same group id. Only leaf groups keep and order
 * items themselves, and groups left empty are dropped, so a whole group can come back as null.
 */
package app.sort

import app.filter.filterByOptions
import app.view.ViewConfigurationGroup
import app.view.ViewItemGroup
import app.view.ViewOrderGroup

/**
 * Builds the groups of a configured view: [ViewItemGroupBuilder] applies a group's filters, ordering,
 * stored order and limit to the items, and nests its child groups.
 */
class SortSource {
    val groupBuilder = ViewItemGroupBuilder()
}

class ViewItemGroupBuilder {

    /**
     * Items of a group with child groups go to those children only. A group that ends up with no
     * items and no children is null, so it is left out of the view.
     */
    fun buildGroup(
        group: ViewConfigurationGroup,
        order: ViewOrderGroup?,
        items: List<Any>,
    ): ViewItemGroup<Any>? {
        val matching = items.filterByOptions(group.filterOptions)
        val childGroups = group.childGroups.mapNotNull { child ->
            buildGroup(child, order?.childGroups?.firstOrNull { it.groupId == child.groupId }, matching)
        }
        // Only leaf groups sort and limit, so an item appears once in every leaf whose filters it
        // passes.
        val groupItems = if (group.childGroups.isEmpty()) orderItems(group, order, matching) else emptyList()
        if (groupItems.isEmpty() && childGroups.isEmpty()) return null
        return ViewItemGroup(group.groupId, groupItems, childGroups, group.groupingStrategies)
    }

    /**
     * Sorted by the group's ordering properties first; a stored order (drag and drop) then puts the
     * items it names first, in its order, and the others after them. A limit of 0 keeps all items.
     */
    private fun orderItems(group: ViewConfigurationGroup, order: ViewOrderGroup?, items: List<Any>): List<Any> {
        val sorted = items.sortedWith(OrderingComparator(group.groupId, group.ordering))
        val storedOrder = order?.orderedItems.orEmpty()
        val ordered = if (storedOrder.isEmpty()) {
            sorted
        } else {
            // Example: stored order [b, a] with sorted items [a, c, b] gives the keys a=1, c=2 and
            // b=0, so the result is [b, a, c]. sortedBy is stable, so unnamed items keep their
            // comparator order. The cast throws for items that are not IdentifiableItem.
            sorted.sortedBy { item ->
                storedOrder.indexOf((item as IdentifiableItem).idString).takeIf { it >= 0 } ?: storedOrder.size
            }
        }
        // A limit of zero or below keeps every item.
        return if (group.limit > 0) ordered.take(group.limit) else ordered
    }
}
