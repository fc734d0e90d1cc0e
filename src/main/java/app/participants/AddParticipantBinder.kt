/*
 * Epoxy model for the "add participant" cell. It inflates item_participant_selection_add, and
 * createBinding checks that the add icon exists before wrapping the root FrameLayout in a binding.
 * Its bind then forwards taps on that frame to onCellClicked.
 */
package app.participants

import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import app.binding.FrameLayoutBinding
import com.brivotor.android.getbusy.R
import com.brivotor.libraries.commonuiview.api.binding.ViewBindingEpoxyModel
import app.theme.ViewFinder

data class AddParticipantBinder(@JvmField val onCellClicked: () -> Unit) :
    ViewBindingEpoxyModel<FrameLayoutBinding>() {
    init {
        // The id is a constant, so every instance of this model shares the same Epoxy identity.
        id("AddParticipants")
    }

    override fun getDefaultLayout(): Int {
        return R.layout.item_participant_selection_add
    }

    override fun bind(binding: FrameLayoutBinding) {
        binding.frameLayout.setOnClickListener { onCellClicked() }
    }

    override fun createBinding(view: View): FrameLayoutBinding {
        // The layout must contain the "add" icon
        if (ViewFinder.findChildViewById(R.id.itemParticipantSelectionAdd, view) as ImageView? == null) {
            val resourceName = view.resources.getResourceName(R.id.itemParticipantSelectionAdd)
            throw NullPointerException("Missing required view with ID: $resourceName")
        }
        // The cast requires the layout root to be a FrameLayout; any other root throws
        // ClassCastException.
        return FrameLayoutBinding(view as FrameLayout)
    }
}
