/*
 * Handles a compact prompt cell dropped at a new adapter index. It resolves that index to an index
 * path, passes each prompt group with the prompt id and the path's cell to
 * ViewOrderMapper.buildMovedSection, and saves the resulting view order for the my-tasks view in a
 * coroutine on the view model's scope.
 */
package app.clicks

import app.logging3.log
import androidx.lifecycle.viewModelScope
import workorder.filters.AssignedToMeFilters.assignedToMeFilter as logger
import app.logging3.LogLevel
import app.prompts.cell.PromptCompactCellBinder
import app.view.ViewKey
import app.view.ViewOrder
import app.views.IndexPath
import com.brivotor.app.assignedtome.ui.AssignedToMeActivity
import com.brivotor.app.assignedtome.ui.PromptCellMovedCoroutine
import com.brivotor.app.assignedtome.ui.ViewOrderMapper
import kotlinx.coroutines.launch

class PromptCellMovedHandler(
    private val activity: AssignedToMeActivity
) : Function2<PromptCompactCellBinder, Int, Unit> {

    override fun invoke(viewBinder: PromptCompactCellBinder, to: Int) {
        val promptId = viewBinder.viewData.promptId

        // The binding controller maps the adapter index to its index path.
        val from: IndexPath? =
            activity.bindingController.indexPathForIndex(to)

        // When the index has no path, nothing is saved; the error is logged only if that level is
        // enabled.
        if (from == null) {
            if (logger.isLoggable(LogLevel.ERROR)) {
                logger.log(
                    LogLevel.ERROR,
                    null,
                    "Couldn't move prompt due index path for $promptId not being found"
                )
            }
        } else {
            val promptTree = activity.viewModel.promptLookup.viewModel

            // Groups for which the mapper returns null are dropped from the order.
            val movedGroups = promptTree.promptTrees.mapNotNull { group ->
                ViewOrderMapper.buildMovedSection(group, promptId, from.cell)
            }

            val viewOrder = ViewOrder(
                viewId = ViewKey.MyTasksV2Key,
                groups = movedGroups
            )

            promptTree.viewModelScope.launch(
                block = { with(PromptCellMovedCoroutine) { promptTree.invoke(viewOrder) } }
            )
        }
    }
}
