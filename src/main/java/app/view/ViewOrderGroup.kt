/*
 * Holds a group's ordered item strings and its nested child groups, forming a tree.
 */
package app.view

data class ViewOrderGroup(
    val groupId: GroupId, val orderedItems: List<String>, val childGroups: List<ViewOrderGroup>
)
