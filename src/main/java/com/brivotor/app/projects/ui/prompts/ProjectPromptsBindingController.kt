/*
 * Builds the Epoxy list for the prompts screen from one ProjectPromptsViewData: an optional
 * empty-state message, an optional filters cell, then one compact cell per prompt. Click callbacks
 * come from the owning activity and are handed unchanged to the cell binders.
 */
package com.brivotor.app.projects.ui.prompts

import android.content.Context
import app.prompts.cell.EmptyFullMessageBinder
import app.prompts.cell.PromptCompactCellBinder
import com.airbnb.epoxy.TypedEpoxyController
import com.brivotor.app.prompts.ui.actions.PromptAction
import controllers.configureController
import app.resources2.dpToPx
import app.filters.FiltersCellBinder
import identifiers.Identifier
import java.util.UUID
import app.activity.Prompt
import app.cardsection.addDividedItems
import app.projects.prompts.ProjectPromptsViewData

class ProjectPromptsBindingController(
	private val context: Context,
	private val onFiltersCellClicked: () -> Unit,
	private val onPromptCellClicked: (Identifier<Prompt, UUID>) -> Unit,
	private val onPromptCellStatusActionClicked: (promptId: Identifier<Prompt, UUID>, action: PromptAction) -> Unit,
) : TypedEpoxyController<ProjectPromptsViewData>() {

	/**
	 * Runs on each setData call and rebuilds the whole list from the given data.
	 */
	override fun buildModels(viewData: ProjectPromptsViewData) {
		configureController(this)

		// Added first, so any empty-state message sits above the filters cell and the prompts.
		viewData.emptyStateMessage?.let { add(EmptyFullMessageBinder(it)) }

		if (viewData.isFiltersVisible) {
			add(FiltersCellBinder(onFiltersCellClicked))
		}
		// Splits promptCells into items passed 50dp; each index maps to the cell at the same
		// position and receives its itemType from addDividedItems.
		addDividedItems(viewData.promptCells.size, context.dpToPx(50)) { index, itemType ->
			PromptCompactCellBinder(
				viewData.promptCells[index],
				onPromptCellClicked,
				onPromptCellStatusActionClicked,
				cardSectionItemType = itemType,
				marginHorizontal = context.dpToPx(16),
			)
		}
	}
}
