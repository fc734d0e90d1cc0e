/*
 * Forwards the text of a watched text field to the view model's title input after each edit.
 */
package app.promptedit

import android.text.Editable
import android.text.TextWatcher
import com.brivotor.app.pelteren.ui.edit.PromptEditActivity

class PromptTitleWatcher(private val activity: PromptEditActivity) : TextWatcher {

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    /**
     * The whole current text is sent after every change, not just the edited range.
     */
    override fun afterTextChanged(s: Editable?) {
        activity.viewModel.inputs.onTitleChanged(s.toString())
    }
}
