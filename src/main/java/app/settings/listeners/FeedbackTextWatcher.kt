/*
 * Forwards the text of a feedback input to the activity's view model, once per edit, after the
 * change has been applied.
 */
package app.settings.listeners

import android.text.Editable
import android.text.TextWatcher
import com.brivotor.app.settings.ui.FeedbackActivity

class FeedbackTextWatcher(private val activity: FeedbackActivity) : TextWatcher {

    override fun afterTextChanged(s: Editable?) {
        with(activity.viewModel) {
            // A null Editable is sent as an empty string, so the view model never receives null.
            val text = s?.toString().orEmpty()
            inputs.feedbackTextChanged(text)
        }
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
}
