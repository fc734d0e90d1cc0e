/*
 * Turns a list of items into view groups. With no configuration they form one default group.
 * Otherwise items are filtered by the configuration's options, and each configured group is built
 * from them by the feed's group builder.
 */
package app.staticdata

import app.filter.filterByOptions
import app.view.GroupId
import app.view.ViewConfiguration
import app.view.ViewItemGroup
import app.view.ViewOrder

internal class PrepareDataItemsJob(
        private val feed: ViewConfigurationFeed,
        private val items: List<Any>
) {
    suspend operator fun invoke(viewConfiguration: ViewConfiguration?, desiredOrder: ViewOrder?): List<ViewItemGroup<Any>> {
        if (items.isEmpty()) return emptyList()

        return if (viewConfiguration == null) {
            // Without a configuration all items go into a single unfiltered group
            listOf(ViewItemGroup(GroupId.Default, items, emptyList(), emptyList()))
        } else {
            val dataSource = feed.dataSource
            val filteredItems = items.filterByOptions(viewConfiguration.filterOptions)
            viewConfiguration.groups
                    .mapNotNull {
                        // Each group gets the desired-order entry with a matching groupId, or
                        // null; groups the builder returns null for are dropped.
                        dataSource.groupBuilder.buildGroup(it, desiredOrder?.groups?.firstOrNull { group -> group.groupId == it.groupId }, filteredItems)
                    }
        }
    }
}
