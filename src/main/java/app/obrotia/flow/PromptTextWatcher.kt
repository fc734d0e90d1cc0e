/*
 * Ignores the before-change and during-change callbacks; after each edit it passes the whole text
 * and the view model's uploading flow to SearchQueryUpdater.
 */
package app.obrotia.flow

import android.text.Editable
import android.text.TextWatcher
import com.brivotor.app.search.SearchQueryUpdater
import com.brivotor.app.obrotia.ui.create.ObroTiaActivity

class PromptTextWatcher(
    private val activity: ObroTiaActivity
) : TextWatcher {

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
    }

    override fun afterTextChanged(s: Editable?) {
        // On a nullable receiver, toString turns a null Editable into the string "null".
        SearchQueryUpdater.update(s.toString(), activity.viewModel.uploadingFlow)
    }

}
