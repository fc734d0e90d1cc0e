/*
 * Epoxy model that renders a collapsed section as one button labelled with the given text;
 * clicking it passes the group id back to the caller. Its model id comes from the group key, and
 * the binding looks up the button under a FrameLayout root.
 */
package app.clicks

import android.view.View
import android.widget.FrameLayout
import app.binding.ButtonBinding
import app.theme.ViewFinder
import app.view.GroupId
import com.brivotor.android.getbusy.R
import com.brivotor.libraries.commonuiview.api.binding.ViewBindingEpoxyModel
import com.google.android.material.button.MaterialButton

data class AssignedToMeCollapsedSectionBinder(
    val groupId: GroupId,
    val text: String?,
    val onClicked: (GroupId) -> Unit
) : ViewBindingEpoxyModel<ButtonBinding>() {

    init {
        id(groupId.key)
    }

    override fun getDefaultLayout(): Int = R.layout.item_assigned_to_me_collapsed_section

    override fun bind(binding: ButtonBinding) {
        binding.button.apply {
            setText(text)
            setOnClickListener { onClicked(groupId) }
        }
    }

    override fun createBinding(view: View): ButtonBinding {
        // Throws with the resource name of the missing button, so a layout without it fails while
        // the binding is being created.
        val button =
            ViewFinder.findChildViewById(R.id.itemAssignedToMeCollapsedSectionButton, view) as MaterialButton?
                ?: throw NullPointerException(
                    "Missing required view with ID: " +
                        view.resources.getResourceName(R.id.itemAssignedToMeCollapsedSectionButton)
                )
        return ButtonBinding(view as FrameLayout, button)
    }
}
