/*
 * Handles the end of a compact prompt cell drag. It looks up the dragged prompt id in the view
 * model's prompt trees and, when found, launches the move-complete step with that entry on the
 * view model's scope; otherwise it logs an error.
 */
package app.clicks

import app.logging3.log
import androidx.lifecycle.viewModelScope
import workorder.filters.AssignedToMeFilters.assignedToMeFilter as logger
import app.logging3.LogLevel
import app.prompts.cell.PromptCompactCellBinder
import com.brivotor.app.assignedtome.ui.AssignedToMeActivity
import com.brivotor.app.assignedtome.ui.PromptCellMoveCompleteCoroutine
import kotlinx.coroutines.launch

class PromptMoveCompleteHandler(
    private val activity: AssignedToMeActivity
) : Function1<PromptCompactCellBinder, Unit> {

    override fun invoke(viewBinder: PromptCompactCellBinder) {
        val promptLookup = activity.viewModel.promptLookup

        val promptId = viewBinder.viewData.promptId

        val promptTree = promptLookup.viewModel

        // First group in which the prompt is found
        val treeEntry =
            promptTree.promptTrees.firstNotNullOfOrNull { group ->
                promptLookup.findPromptInTree(group, promptId)
            }

        // Groups are searched in order and the first match wins, so a prompt found in two groups
        // is handled only for the earlier one.
        if (treeEntry != null) {
            promptTree.viewModelScope.launch(
                block = { with(PromptCellMoveCompleteCoroutine) { promptTree.invoke(treeEntry) } }
            )
        } else {
            if (logger.isLoggable(LogLevel.ERROR)) {
                logger.log(
                    LogLevel.ERROR,
                    null,
                    "Prompt cell move complete, but prompt couldn't be found for $promptId"
                )
            }
        }
    }
}
