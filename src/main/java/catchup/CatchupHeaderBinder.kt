/*
 * Epoxy model that writes the header count into a view-binding layout and shows or hides it, under
 * a fixed id.
 */
package catchup

import android.view.View
import app.binding.LinearTextBinding
import com.brivotor.android.getbusy.R
import com.brivotor.libraries.commonuiview.api.binding.ViewBindingEpoxyModel

data class CatchupHeaderBinder(
    private val viewData: CatchupHeaderViewData
) : ViewBindingEpoxyModel<LinearTextBinding>() {

    init {
        id("CatchupHeader")
    }

    override fun getDefaultLayout(): Int {
        return R.layout.item_catchup_header
    }

    override fun bind(binding: LinearTextBinding): Unit = with(binding) {
        textView.text = viewData.count
        // A null count hides the text view entirely; any non-null string, even an empty one, keeps
        // it visible.
        textView.visibility = if (viewData.count == null) View.GONE else View.VISIBLE
    }

    override fun createBinding(view: View): LinearTextBinding {
        return LinearTextBinding.bind(view)
    }
}
