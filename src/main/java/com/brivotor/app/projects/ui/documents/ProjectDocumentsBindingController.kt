/*
 * Builds the Epoxy models for the documents list from one ProjectDocumentsViewData. The list holds
 * an optional empty-state message, an optional filters cell and the document cells separated by
 * dividers. The activity calls setData, which makes TypedEpoxyController run buildModels, and the
 * constructor's click callbacks are held and handed to the binders.
 */
package com.brivotor.app.projects.ui.documents

import android.content.Context
import com.airbnb.epoxy.TypedEpoxyController
import app.connectiondetail.documents2.DocumentCellBinder
import app.connectiondetail.documents2.DocumentCellViewData
import app.prompts.cell.EmptyFullMessageBinder
import controllers.configureController
import app.filters.FiltersCellBinder
import app.resources2.dpToPx
import sections.DividerModelFactory
import app.cardsection.addDividedItems
import app.projects.documents.ProjectDocumentsViewData

/**
 * Binding controller for project documents.
 */
class ProjectDocumentsBindingController(
    context: Context,
    onFiltersCellClicked: () -> Unit,
    onDocumentCellClicked: (DocumentCellViewData) -> Unit,
) : TypedEpoxyController<ProjectDocumentsViewData>() {
    private val onDocumentCellClicked = onDocumentCellClicked

    private val context = context
    private val onFiltersCellClicked = onFiltersCellClicked

    override fun buildModels(viewData: ProjectDocumentsViewData) {
        // Applied at the start of every build, before any model is added.
        configureController(this)

        val emptyStateMessage = viewData.emptyStateMessage
        if (emptyStateMessage != null) {
            // Added independently of the filters cell, so both can show at once, with the message
            // first.
            add(EmptyFullMessageBinder(emptyStateMessage))
        }

        if (viewData.showFiltersCell) {
            add(FiltersCellBinder(onFiltersCellClicked))
        }

        // One binder per cell, in viewData.cells order, plus 57 dp converted to pixels. The
        // factory given for each index is passed into that cell's binder.
        addDividedItems(
            viewData.cells.size,
            context.dpToPx(57)
        ) { index, itemType: DividerModelFactory ->
            DocumentCellBinder(itemType, viewData.cells[index], onDocumentCellClicked)
        }
    }
}
