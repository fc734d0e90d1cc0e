/*
 * Epoxy controller that builds the project list from ProjectsViewData. It adds, in order, a
 * create-action cell, a footer with the guiding statement when there is one, and then each
 * section's optional subhead followed by its cells with dividers between them. The click callbacks
 * come from the owner and are passed unchanged to the cell binders. TypedEpoxyController calls
 * buildModels again each time new view data is set.
 */
package com.brivotor.app.projects.ui.collection

import android.content.Context
import android.view.View

import app.cardsection.CardSectionActionCellBinder
import app.cardsection.SectionItemType
import app.cardsection.addDividedItems
import app.views.ListFooterBinder
import app.resources2.dpToPx
import app.projects.ui.ProjectCellBinder
import app.projects.ui.ProjectsSubheadBinder
import app.projects.ui.ProjectsViewData
import app.projects.Project

import com.airbnb.epoxy.TypedEpoxyController
import com.brivotor.android.getbusy.R
import identifiers.Identifier

import java.util.UUID

class ProjectsBindingController(
        private val context: Context,
        private val onCreateClicked: (View) -> Unit,
        private val onCellClicked: (projectId: Identifier<Project, UUID>) -> Unit
) : TypedEpoxyController<ProjectsViewData>() {

    override fun buildModels(viewData: ProjectsViewData) {
        // The fixed id "CreateProject" keeps this model the same across rebuilds. SINGLE marks it
        // as a card section of one item.
        CardSectionActionCellBinder("CreateProject", SectionItemType.SINGLE, context.getString(R.string.action_create_with_navigation), onCreateClicked).addTo(this)

        viewData.guidingStatement?.let { guidingStatement ->
            ListFooterBinder(guidingStatement,
                    marginTop = 0,
                    marginBottom = context.dpToPx(12)
            ).addTo(this)
        }

        viewData.sections.forEach { section ->
            section.subheadText?.let { subhead ->
                ProjectsSubheadBinder(subhead).addTo(this)
            }

            // uniqueId is used as an index into section.cells, so addDividedItems must pass values
            // from 0 up to cells.size minus one.
            addDividedItems(section.cells.size, context.dpToPx(52)) { uniqueId, itemType ->
                ProjectCellBinder(itemType, section.cells[uniqueId], onCellClicked)
            }
        }
    }

}
