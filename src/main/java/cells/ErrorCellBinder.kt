/*
 * Supplies an Epoxy row with an error message and an optional retry button. createBinding finds
 * the button and title under the root. bind then sets the text, and it shows the button only when
 * a retry callback exists. The callback runs on the main thread when the button is tapped.
 */
package cells

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.brivotor.android.getbusy.R
import com.brivotor.android.getbusy.R.id as Id
import com.brivotor.libraries.commonuiview.api.binding.ViewBindingEpoxyModel
import com.google.android.material.button.MaterialButton
import errorcell.ErrorCellBinding
import app.theme.ViewFinder

data class ErrorCellBinder(
    val binderId: String = "CatchupError",
    val text: String,
    val onRetryClicked: (() -> Unit)?
) : ViewBindingEpoxyModel<ErrorCellBinding>() {

    init {
        // The fixed id is used here in place of the binderId property.
        id("CatchupError")
    }

    override fun getDefaultLayout(): Int {
        return R.layout.item_error_cell
    }

    override fun bind(binding: ErrorCellBinding): Unit = with(binding) {
        itemErrorCellTitle.text = text

        // Visibility is set on every bind because a recycled view may keep the last model's state.
        // A null callback hides the button.
        itemErrorCellRetryButton.visibility = if (onRetryClicked == null) View.GONE else View.VISIBLE
        if (onRetryClicked != null) {
            itemErrorCellRetryButton.setOnClickListener { onRetryClicked.invoke() }
        }
    }

    override fun createBinding(view: View): ErrorCellBinding {
        // Tracks the child being looked up so a missing one can be reported by its resource name
        var id = Id.itemErrorCellRetryButton
        val retryButton = ViewFinder.findChildViewById(Id.itemErrorCellRetryButton, view) as MaterialButton?
        if (retryButton != null) {
            id = Id.itemErrorCellTitle
            val title = ViewFinder.findChildViewById(Id.itemErrorCellTitle, view) as TextView?
            if (title != null) {
                // The root must be a LinearLayout, or the cast throws ClassCastException.
                return ErrorCellBinding(view as LinearLayout, retryButton, title)
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }
}
