/*
 * Starts a drag when a cell's drag handle is touched. It finds the binder's position in the
 * controller's adapter, looks up the recycler's view holder at that position and hands it to the
 * activity's ItemTouchHelper.
 */
package com.brivotor.app.assignedtome.ui

import androidx.recyclerview.widget.RecyclerView
import app.prompts.cell.PromptCompactCellBinder

class DragHandleTouchedFunction(
        private val activity: AssignedToMeActivity
) : (PromptCompactCellBinder) -> Unit {

    override fun invoke(binder: PromptCompactCellBinder) {

        val controller = activity.bindingController
        val epoxyAdapter = controller.adapter
        // -1 when the binder is not among the adapter's current models
        val pos = epoxyAdapter.getModelPosition(binder)

        val holder: RecyclerView.ViewHolder? = activity.contentBinding.contentAssignedToMeRecycler.findViewHolderForAdapterPosition(pos)

        // No view holder is found when the position is -1 or the row is not currently laid out;
        // the touch is then dropped without dragging.
        if (holder != null) {
            activity.itemTouchHelper.startDrag(holder)
        }
    }
}
