/*
 * Maps a tree of prompt groups to compact cell view data for display, and rebuilds the reordered
 * id tree after a drag. buildSectionItems walks the groups and picks each cell's options from the
 * group type, expansion and reordering mode. buildMovedSection walks the same tree and applies the
 * move in each group that holds the moved item. Both use isSectionExpandable to decide which
 * groups allow reordering.
 */
package com.brivotor.app.assignedtome.ui

import app.time.Clock as t1_2
import app.clicks.AssignedToMeFilters
import app.clicks.ReorderingState as ViewMode
import com.airbnb.epoxy.i0_2
import identifiers.Identifier
import items.PromptListItem
import app.time.Clock as PdfSaveService
import app.prompts.cell.PromptCompactCellMappingOptions
import app.prompts.cell.PromptCompactCellViewData
import app.prompts.cell.PromptDueDateType
import app.prompts.cell.PromptMapper
import app.resources2.ResourceProvider
import app.resources.ContextResourceProvider
import app.staticdata.ViewGroupLabels
import app.tags2.TagAggregator
import app.view.GroupId
import app.view.ViewItemGroup
import app.view.ViewOrderGroup
import java.util.Collections

internal class ViewOrderMapper(
    val tagAggregator: TagAggregator,
    val promptCellMapper: PromptMapper,
    val groupList: ViewGroupLabels,
    val filtersConfig: AssignedToMeFilters,
    pdfSaveService: t1_2,
    resourceProvider: ContextResourceProvider
) {

    val dateProvider: PdfSaveService = pdfSaveService
    val stringResolver: ResourceProvider = resourceProvider

    fun buildSectionItems(
        group: ViewItemGroup<PromptListItem>,
        isCommandCenterExpanded: Boolean,
        viewMode: ViewMode
    ): List<PromptCompactCellViewData> {
        // The recursive call passes canExpandSection as the child's isCommandCenterExpanded. A
        // child is therefore reorderable only if its parent is, and one non-expandable ancestor
        // disables reordering for its whole subtree.
        val canExpandSection = isCommandCenterExpanded && isSectionExpandable(group.groupId)
        // Handles need both a reorderable section and REORDERING mode; in any other mode cells may
        // be reorderable but show no handle.
        val showDragHandles = canExpandSection && viewMode == ViewMode.REORDERING

        // All child-group cells, depth-first, come before this group's own cells; an empty group
        // without children yields an empty list.
        return group.groupItems
            .map {
                val metaDataType = when (group.groupId) {
                    // Only cells in a DueDate group carry due-date metadata; every other group
                    // uses PromptDueDateType.None.
                    GroupId.DueDate -> PromptDueDateType.DueDate(2)
                    else -> PromptDueDateType.None
                }
                val options =  PromptCompactCellMappingOptions(
                    metadataType = metaDataType,
                    canBeReordered = canExpandSection,
                    isDragHandleVisible = showDragHandles,
                )
                promptCellMapper.mapListItem(it, options)
            }
            .let { items ->
                group.childGroups.flatMap { buildSectionItems(it, canExpandSection, viewMode) } + items
            }
    }


    companion object {
        /**
         * Only Active, Later and Other groups with rawKey "Tasks" return true. The when covers
         * every GroupId case without else, so any new case must be classified here.
         */
        private fun isSectionExpandable(groupId: GroupId): Boolean {
            return when (groupId) {
                GroupId.ActionExpected -> false
                GroupId.Active -> true
                GroupId.Catchup,
                GroupId.CaughtUp,
                GroupId.Next,
                GroupId.NoDueDate,
                GroupId.Paused,
                GroupId.Dynamic,
                GroupId.DueDate,
                GroupId.Empty,
                GroupId.Default,
                GroupId.Inactive,
                GroupId.Archived -> false
                GroupId.Later -> true
                GroupId.Canceled,
                GroupId.Messages,
                GroupId.Documents -> false
                is GroupId.Other -> groupId.rawKey == "Tasks"
            }
        }

        fun buildMovedSection(
            group: ViewItemGroup<PromptListItem>,
            itemMoved: Identifier<*, *>,
            insertionIndex: Int
        ): ViewOrderGroup? {
            // Returns null at once for a non-expandable group, so its children are never searched,
            // even if they hold the moved item.
            if (isSectionExpandable(group.groupId).not()) { return null }

            val imIds = group.groupItems.map { i0_2.c(it.promptId) }
            // Only a group containing itemMoved gets a reordered list; any other group gets an
            // empty list and is kept only through a non-null child result.
            val imidsMutated = if (group.groupItems.any { it.promptId == itemMoved }) {
                imIds.toMutableList()
                    .let { mut ->
                        val fromIndex = mut.indexOf(i0_2.c(itemMoved))
                        // Adjacent swaps that walk the moved id to its insertion index
                        val range = when {
                            // Moving down, for example from 1 to 3, swaps 2↔1 and then 3↔2. Moving
                            // up, from 3 to 1, swaps 2↔3 and then 1↔2. Either way the item ends at
                            // insertionIndex and the ids between shift by one.
                            fromIndex < insertionIndex -> fromIndex until insertionIndex
                            else -> fromIndex downTo (insertionIndex + 1)
                        }
                        // When fromIndex equals insertionIndex, the downTo range is empty and the
                        // list stays unchanged. insertionIndex must be a valid index of the list,
                        // or Collections.swap throws.
                        val insertionOffset = if (fromIndex < insertionIndex) +1 else -1
                        mut.apply {
                            range.forEach {
                                val fromm = it + insertionOffset
                                Collections.swap(this, fromm, it)
                            }
                        }
                    }
                    .toList()
            } else {
                emptyList()
            }
            val childGroups =
                group.childGroups
                    .mapNotNull { buildMovedSection(it, itemMoved, insertionIndex) }
            return when {
                // Null means this subtree has nothing to save, and the parent's mapNotNull drops
                // it. The top-level result is null when no expandable group holds the moved item.
                imidsMutated.isEmpty() && childGroups.isEmpty() -> null
                else -> ViewOrderGroup(
                    group.groupId,
                    imidsMutated,
                    group.childGroups.mapNotNull {
                        buildMovedSection(
                            it,
                            itemMoved,
                            insertionIndex
                        )
                    }
                )
            }
        }
    }

}
