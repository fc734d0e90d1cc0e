/*
 * Adapts Epoxy drag-and-drop callbacks for prompt cells. Dragging is offered only to cells whose
 * view data allows reordering. Each move reports the moved model and its new position, and each
 * release reports the dropped model.
 */
package app.clicks

import android.view.View
import app.prompts.cell.PromptCompactCellBinder
import com.airbnb.epoxy.EpoxyTouchHelper

/**
 * Touch callbacks for reorderable prompt cells; moves and releases are forwarded to the given handlers.
 */
class ModelDragCallbacks(
    private val promptMoveClick: (
        movedModel: PromptCompactCellBinder,
        newPosition: Int
    ) -> Unit,
    private val promptModelClick: (PromptCompactCellBinder) -> Unit
) : EpoxyTouchHelper.DragCallbacks<PromptCompactCellBinder>() {
    override fun isDragEnabledForModel(model: PromptCompactCellBinder): Boolean {
        val model2 = model
        return model2.viewData.canBeReordered
    }

    override fun onDragReleased(model: PromptCompactCellBinder, itemView: View) {
        val moveClick = model
        promptModelClick(moveClick)
    }

    /**
     * Only the destination index is passed on; originalPosition and itemView are ignored, so the
     * handler must track the start position if it needs it.
     */
    override fun onModelMoved(
        originalPosition: Int,
        newPosition: Int,
        modelBeingMoved: PromptCompactCellBinder,
        itemView: View
    ) {
        val movedModel = modelBeingMoved
        promptMoveClick(movedModel, newPosition)
    }
}
