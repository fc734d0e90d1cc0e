/*
 * Runs SortSource's group builder on hand-made items and a view configuration. It checks how items
 * are split into child groups, ordered newest first, reordered by a stored drag-and-drop order,
 * cut by a limit, and merged into allItems. No Android runtime is involved, so this is a plain
 * JUnit test.
 */
package home

import app.sort.IdentifiableItem
import app.sort.SortSource
import app.sort.SortableTagged
import app.sort.TagFilterable
import app.view.GroupId
import app.view.ViewConfigurationFilter
import app.view.ViewConfigurationFilterOption
import app.view.ViewConfigurationGroup
import app.view.ViewConfigurationOrdering
import app.view.ViewOrderGroup
import org.junit.Assert.assertEquals
import org.junit.Test

/** The server-configured grouping of the home, My tasks and archive lists (view configurations). */
class ViewGroupingTest {
    /**
     * A minimal item: tags feed the tag filters, lastActivity is the only sorting property, and
     * compareTo orders by idString.
     */
    private data class Item(override val idString: String, override val tags: List<String>, val lastActivity: String) :
        IdentifiableItem, SortableTagged, TagFilterable, Comparable<Any> {
        override val item: Any get() = this
        override val sortingProperties get() = mapOf("last_activity" to lastActivity)
        override fun compareTo(other: Any) = idString.compareTo((other as Item).idString)
    }

    /**
     * A group that filters on one tag, or on its absence when exclude is true, and orders by
     * last_activity descending. It has no grouping strategies, and a null tag gives it no filter
     * at all.
     */
    private fun group(id: GroupId, tag: String?, exclude: Boolean = false, limit: Int = 0, children: List<ViewConfigurationGroup> = emptyList()) =
        ViewConfigurationGroup(
            groupId = id,
            groupingStrategies = emptyList(),
            filterOptions = tag?.let { listOf(ViewConfigurationFilterOption(listOf(ViewConfigurationFilter(it, exclude)))) },
            ordering = listOf(ViewConfigurationOrdering("last_activity", descending = true)),
            limit = limit,
            childGroups = children,
        )

    @Test
    fun `items go to the child groups they match, newest first, stored order first, empty groups dropped`() {
        val items = listOf(
            Item("a", listOf("Catchup", "MyTasks"), "2026-01-01"),
            Item("b", listOf("Catchup"), "2026-01-03"),
            Item("c", listOf("Catchup"), "2026-01-02"),
            Item("d", listOf("Catchup", "MyTasks"), "2026-01-04"),
            Item("e", listOf("Archive"), "2026-01-05"),
        )
        // Catchup admits a, b, c and d, but not e. ActionExpected takes the MyTasks ones (a, d)
        // and Active takes the rest (b, c). Paused matches nothing, so it is missing from the
        // result.
        val config = group(
            GroupId.Catchup, "Catchup",
            children = listOf(
                group(GroupId.ActionExpected, "MyTasks"),
                group(GroupId.Active, "MyTasks", exclude = true),
                group(GroupId.Paused, "Paused"),
            ),
        )
        // A drag and drop stored "c" first in Active.
        val order = ViewOrderGroup(GroupId.Catchup, emptyList(), listOf(ViewOrderGroup(GroupId.Active, listOf("c"), emptyList())))

        // Newest first gives d, a in ActionExpected and b, c in Active. The stored order then
        // moves c to the front of Active, giving c, b.
        val built = SortSource().groupBuilder.buildGroup(config, order, items)!!

        // The parent keeps no items of its own once its children take them; allItems concatenates
        // the children's items in group order.
        assertEquals(emptyList<Any>(), built.groupItems)
        assertEquals(listOf(GroupId.ActionExpected, GroupId.Active), built.childGroups.map { it.groupId })
        assertEquals(listOf("d", "a"), built.childGroups[0].groupItems.map { (it as Item).idString })
        assertEquals(listOf("c", "b"), built.childGroups[1].groupItems.map { (it as Item).idString })
        assertEquals(listOf("d", "a", "c", "b"), built.allItems.map { (it as Item).idString })

        // A limit keeps the first items only.
        val limited = SortSource().groupBuilder.buildGroup(group(GroupId.Active, "Catchup", limit = 1), null, items)!!
        assertEquals(listOf("d"), limited.groupItems.map { (it as Item).idString })
    }
}
