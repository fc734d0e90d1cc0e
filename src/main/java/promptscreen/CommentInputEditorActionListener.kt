/*
 * A keyboard action listener on the comment input.
 */
package promptscreen

import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import com.brivotor.app.pelteren.ui.PelteRenActivity

/**
 * The keyboard's send action on the comment input sends the comment, as the send button does.
 */
class CommentInputEditorActionListener(
    private val activity: PelteRenActivity
) : TextView.OnEditorActionListener {

    override fun onEditorAction(view: TextView, actionId: Int, event: KeyEvent?): Boolean {
        // Any other action returns false, so the input keeps its default handling of that action.
        if (actionId != EditorInfo.IME_ACTION_SEND) return false
        activity.sendComment()
        // Returning true consumes the send action, so the keyboard does not handle it again.
        return true
    }
}
