/*
 * When the bound view leaves the window, this dismisses the PopupMenu that the presenter holds
 * through popupRef and then drops that reference.
 */
package app.prompts.actions

import android.view.View
import androidx.appcompat.widget.PopupMenu
import com.brivotor.app.prompts.ui.actions.StatusControlPresenter
import com.brivotor.libraries.commonuiview.api.binding.ViewBindingEpoxyModel

class DetachDismissListener(private val presenter: StatusControlPresenter) : ViewBindingEpoxyModel.ViewDetachedListener {

    override fun onViewDetachedFromWindow(view: View) {
        val ref = presenter.popupRef

        // Dismisses the popup only if it is currently showing
        (ref?.get() as PopupMenu?)?.dismiss()

        // The reference is cleared so that a later detach or show does not reach a popup that is
        // already gone.
        presenter.popupRef = null
    }

}
