package app.clicks

import android.view.View
import app.prompts.cell.PromptCompactCellBinder
import app.system.StatusColor
import com.airbnb.epoxy.EpoxyModel

/**
 * Touch callbacks for reorderable prompt cells; moves and releases are forwarded to the given handlers.
 */
class ModelDragCallbacks(
    private val promptMoveClick: (
        movedModel: PromptCompactCellBinder,
        newPosition: Int
    ) -> Unit,
    private val promptModelClick: (PromptCompactCellBinder) -> Unit
) : StatusColor() {
    override fun isDraggable(model: EpoxyModel<*>): Boolean {
        // Unchecked cast: every model given to these callbacks must be a PromptCompactCellBinder,
        // or this throws ClassCastException.
        val model2 = model as PromptCompactCellBinder
        return model2.viewData.isDraggable
    }

    override fun onClick(itemView: View, model: EpoxyModel<*>) {
        val moveClick = model as PromptCompactCellBinder
        promptModelClick(moveClick)
    }

    /**
     * Only the new position is forwarded; the original position is dropped, so the handler must
     * work out the move from the model itself.
     */
    override fun onMove(
        originalPosition: Int,
        newPosition: Int,
        itemView: View,
        modelBeingMoved: EpoxyModel<*>
    ) {
        val movedModel = modelBeingMoved as PromptCompactCellBinder
        promptMoveClick(movedModel, newPosition)
    }
}
