/*
 * Builds the project selection list as one divided card section plus a footer outside it. The
 * section holds a cell per project followed by a final create-project action. The section helper
 * passes a position and a section item type for each slot, and the lambda must return the binder
 * for that slot.
 */
package com.brivotor.app.obrotia.ui.projects

import android.content.Context
import android.view.View
import app.cardsection.CardSectionActionCellBinder
import app.cardsection.addDividedItems as addDividedItemsForSection
import com.airbnb.epoxy.TypedEpoxyController
import com.brivotor.android.getbusy.R
import identifiers.Identifier
import app.projects.Project
import app.selection.ProjectSelectionCellBinder as ProjectCellBinder
import app.selection.ProjectSelectionViewData
import app.resources2.dpToPx
import app.views.ListFooterBinder
import java.util.UUID

class ProjectSelectionBindingController(
    private val context: Context,
    private val onProjectCellClicked: (Identifier<Project, UUID>) -> Unit,
    private val onCreateClicked: (View) -> Unit
) :
    TypedEpoxyController<ProjectSelectionViewData>() {

    override fun buildModels(viewData: ProjectSelectionViewData) {
        // itemCount is the number of cells plus one. With 3 projects, positions 0 to 2 map to
        // project cells and position 3 maps to the create action. With no projects the section
        // holds only the action.
        addDividedItemsForSection(
            itemCount = viewData.cells.count() + 1 /* +1 for 'create project' */,
            dividerStartMargin = context.dpToPx(52)
        ) { position, sectionItemType ->
            if (position == viewData.cells.count()) {
                CardSectionActionCellBinder(
                    cellId = "CreateProject",
                    sectionItemType = sectionItemType,
                    actionText = context.getString(R.string.action_create_with_navigation),
                    onClicked = onCreateClicked
                )
            } else {
                val project = viewData.cells[position]
                ProjectCellBinder(
                    itemType = sectionItemType,
                    viewData = project,
                    onCellClicked = onProjectCellClicked
                )
            }
        }

        // Added after the section, so the footer sits below the create action.
        add(
            ListFooterBinder(
                footerText = context.getString(R.string.project_selection_footer),
                marginHorizontal = context.dpToPx(32)
            )
        )
    }
}
