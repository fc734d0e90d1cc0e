/*
 * Copies the comment field's text into the view model's commentDraft after each edit.
 */
package app.pelteren.flow

import android.text.Editable
import android.text.TextWatcher
import com.brivotor.app.pelteren.ui.PelteRenActivity

/**
 * Passes the typed comment text to the view model.
 */
internal class CommentTextWatcher(
    private val activity: PelteRenActivity
) : TextWatcher {

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
    }

    /**
     * Runs after the edit is applied, so s holds the whole current text, not just the changed
     * part.
     */
    override fun afterTextChanged(s: Editable?) {
        with (activity) {
            viewModel.commentDraft.value = s.toString()
        }
    }
}
