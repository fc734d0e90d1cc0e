/*
 * Turns an AssignedToMeViewData snapshot into the Epoxy model list for the assigned-to-me screen.
 * Each build adds an optional filters cell and an optional empty-state message, then renders every
 * section according to its kind. The callbacks passed to the constructor are attached to the
 * binders built here. While building, it records which model positions hold prompt cells as
 * section/cell index paths, which indexPathForIndex exposes. The map is rebuilt on each build, so
 * lookups only reflect the most recent buildModels call.
 */
package com.brivotor.app.assignedtome.ui

import android.content.Context
import android.graphics.Color
import com.airbnb.epoxy.TypedEpoxyController
import app.activity.Prompt
import app.cardsection.SectionItemType
import app.cardsection.addDividedItems
import app.clicks.AssignedToMeCollapsedSectionBinder
import app.clicks.AssignedToMeSecondarySubheadBinder
import app.clicks.AssignedToMeViewData
import app.filters.FiltersCellBinder
import app.prompts.cell.PromptCompactCellBinder
import app.prompts.cell.PromptCompactCellViewData
import app.prompts.cell.EmptySectionMessageBinder as PromptSectionHeader
import app.prompts.cell.PromptsSubheadBinder as SubheadBinder
import com.brivotor.app.prompts.ui.actions.StatusControlAction
import app.resources2.dpToPx
import app.view.GroupId as ViewItemGroupId
import app.views.IndexPath
import identifiers.Identifier
import java.util.UUID

class AssignedToMeBindingController(
        private val context: Context,
        private val onFiltersCellClicked: () -> Unit,
        private val onSubheadActionClicked: (ViewItemGroupId) -> Unit,
        private val onCollapsedSectionClicked: (ViewItemGroupId) -> Unit,
        private val onCellClicked: (Identifier<Prompt, UUID>) -> Unit,
        private val onCellStatusActionClicked: (Identifier<Prompt, UUID>, StatusControlAction) -> Unit,
        private val onCellDragHandleTouched: (PromptCompactCellBinder) -> Unit
) : TypedEpoxyController<AssignedToMeViewData>() {

    /**
     * Maps a model position to the (section index, cell index) of the prompt cell there; only
     * prompt cells get entries.
     */
    private val promptIndexPaths = mutableMapOf<Int, IndexPath>()

    override fun buildModels(viewData: AssignedToMeViewData) {
        // Without this, positions from an earlier, longer build would still map to index paths
        // after the list shrinks.
        promptIndexPaths.clear()

        if (viewData.isFiltersVisible) {
            add(FiltersCellBinder(onCellClicked = onFiltersCellClicked))
        }

        // A non-null message adds a header model; a null message adds nothing.
        viewData.emptyState.emptyActiveMessage?.let { message ->
            add(PromptSectionHeader(text = message))
        }

        // The position in viewData.sections becomes the first part of every cell's IndexPath,
        // including collapsed sections that build no cells.
        viewData.sections.forEachIndexed { sectionIndex, section ->
            buildSection(sectionIndex, section)
        }
    }

    private fun buildSection(sectionIndex: Int, section: AssignedSection) {
        // A collapsed section has no cells, so it is the only kind built without the section
        // index.
        when (section) {
            is AssignedSection.Items -> buildItemsSection(sectionIndex, section)

            is AssignedSection.Subsections -> buildSubsectionsSection(sectionIndex, section)

            is AssignedSection.CollapsedSection -> buildCollapsedSection(section)
        }
    }

    /**
     * The subhead only appears when headerTitle is non-null; the cells are built either way, each
     * keyed by its own position within this section.
     */
    private fun buildItemsSection(sectionIndex: Int, section: AssignedSection.Items) {
        section.headerTitle?.let {
            add(SubheadBinder(
                    groupId = section.groupId,
                    text = it,
                    actionText = section.actionText,
                    actionClicked = onSubheadActionClicked,
                    backgroundColor = Color.TRANSPARENT,
                    marginBottom = context.dpToPx(20)))
        }

        // Each cell's IndexPath is (sectionIndex, itemIndex); the 50 dp start margin is handed to
        // addDividedItems.
        addDividedItems(
                itemCount = section.cells.size,
                dividerStartMargin = context.dpToPx(50)) { itemIndex, itemType ->

            buildCell(section.cells[itemIndex], itemType, sectionIndex, itemIndex)
        }
    }

    /**
     * All subsection cells share one sectionIndex. Each subsection adds a secondary subhead before
     * its cells.
     */
    private fun buildSubsectionsSection(sectionIndex: Int, section: AssignedSection.Subsections) {
        section.headerTitle?.let {
            add(SubheadBinder(
                    groupId = section.groupId,
                    text = it,
                    actionText = section.actionText,
                    actionClicked = onSubheadActionClicked,
                    backgroundColor = Color.TRANSPARENT,
                    marginBottom = context.dpToPx(20)))
        }

        // Cell indexes keep counting across all subsections of the section
        var cellCounter = 0
        // Example: subsections holding 2 and 3 cells give cell indexes 0, 1 and then 2, 3, 4, not
        // 0, 1 and 0, 1, 2.
        section.subsections.forEach { subsection ->
            add(AssignedToMeSecondarySubheadBinder(subsection.heading))

            addDividedItems(
                    itemCount = subsection.cells.size,
                    dividerStartMargin = context.dpToPx(50)) { itemIndex, itemType ->

                val cell = buildCell(subsection.cells[itemIndex], itemType, sectionIndex, cellCounter)
                // The counter is incremented after the cell is built, so the first cell of the
                // section gets 0.
                cellCounter++
                cell
            }
        }
    }

    /**
     * Only a tappable header is added, and only when headerTitle is non-null; otherwise the
     * section adds no models.
     */
    private fun buildCollapsedSection(section: AssignedSection.CollapsedSection) {
        section.headerTitle?.let {
            add(AssignedToMeCollapsedSectionBinder(
                    groupId = section.groupId,
                    text = it,
                    onClicked = onCollapsedSectionClicked))
        }
    }

    /**
     * Records the index path before returning the binder. The record is keyed by how many models
     * were added so far, which is the position the binder takes if it is the next model added.
     */
    private fun buildCell(
            viewData: PromptCompactCellViewData,
            itemType: SectionItemType,
            index: Int,
            subIndex: Int
    ): PromptCompactCellBinder {
        promptIndexPaths[modelCountBuiltSoFar] = IndexPath(index, subIndex)
        return PromptCompactCellBinder(
                viewData = viewData,
                onCellClicked = onCellClicked,
                onStatusActionClicked = onCellStatusActionClicked,
                onDragHandleTouched = onCellDragHandleTouched,
                cardSectionItemType = itemType,
                marginHorizontal = context.dpToPx(16))
    }

    /**
     * Returns null for any position with no prompt cell recorded in the latest build, such as the
     * filters cell or a header.
     */
    fun indexPathForIndex(index: Int): IndexPath? = promptIndexPaths[index]
}
