/*
 * Forwards each finished edit of the comment field to the activity's view model by calling
 * actions.setInput. The two callbacks that fire before and during a change do nothing, so only the
 * text after the edit is sent.
 */
package app.comments.edit

import android.text.Editable
import android.text.TextWatcher
import com.airbnb.epoxy.i0_2
import com.brivotor.app.pelteren.ui.comments.edit.EditCommentActivity

class EditCommentTextWatcher(
    private val activity: EditCommentActivity
) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        // Unused.
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        // Unused.
    }

    override fun afterTextChanged(s: Editable?) {
        // Passes the editable through i0_2.i before handing it to setInput.
        activity.viewModel.actions.setInput(i0_2.i(s))
    }
}
