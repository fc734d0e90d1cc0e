/*
 * Models a tree of item groups, where each node holds its own items, generated entries and child
 * groups. Lazy properties flatten the whole subtree, and isAlwaysExpanded decides from the group
 * identifier alone.
 */
package app.view

data class ViewItemGroup<ItemT>(
    val groupId: GroupId,
    val groupItems: List<ItemT>,
    val childGroups: List<ViewItemGroup<ItemT>>,
    val groupGeneratedGroups: List<PausedRangeKind>
) {
    // Items of this group followed by those of all nested groups
    val allItems: List<ItemT> by lazy {
        // Depth-first, parent first: [a] with a child holding [b] and a grandchild holding [c]
        // gives [a, b, c]; computed once, on first access.
        groupItems + childGroups.flatMap { it.allItems }
    }

    val allGeneratedGroups: List<PausedRangeKind> by lazy {
        groupGeneratedGroups + childGroups.flatMap { it.allGeneratedGroups }
    }

    /**
     * Every GroupId case is listed with no else branch, so a new GroupId subtype will not compile
     * until it is placed here.
     */
    val isAlwaysExpanded: Boolean
        get() = when (groupId) {
            GroupId.ActionExpected -> true
            GroupId.Active -> true
            GroupId.Catchup -> true
            GroupId.Default -> true
            GroupId.DueDate -> true
            GroupId.Next -> true
            GroupId.Later -> true
            GroupId.Messages -> true
            GroupId.Paused -> true
            GroupId.Documents -> true
            GroupId.CaughtUp,
            GroupId.Canceled,
            GroupId.Dynamic,
            GroupId.Inactive,
            GroupId.Archived,
            GroupId.NoDueDate,
            GroupId.Empty,
            is GroupId.Other -> false
        }
}
