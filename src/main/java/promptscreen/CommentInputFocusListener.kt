/*
 * A focus listener that collapses and restores the prompt header.
 */
package promptscreen

import android.view.View
import com.brivotor.app.pelteren.ui.PelteRenActivity

/**
 * While the comment input has focus the prompt header is collapsed, so the comments keep the
 * room above the keyboard; it opens again when the input loses focus.
 */
class CommentInputFocusListener(
    private val activity: PelteRenActivity
) : View.OnFocusChangeListener {

    override fun onFocusChange(view: View, hasFocus: Boolean) {
        // The flag has to be set before updateHeaderVisibility is called, since that method
        // applies the current value.
        activity.headerVisible = !hasFocus
        activity.updateHeaderVisibility()
    }
}
