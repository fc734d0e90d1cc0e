/*
 * Copies each edit of a text field into the activity's view model description, with leading and
 * trailing whitespace trimmed. Only afterTextChanged acts; the other two callbacks are empty.
 */
package app.toolbar

import android.text.Editable
import android.text.TextWatcher
import com.airbnb.epoxy.i0_2
import com.brivotor.app.documents.ui.create.DocumentCreationActivity
import kotlinx.coroutines.flow.update

class DescriptionTextWatcher(
    private val activity: DocumentCreationActivity
) : TextWatcher {
    override fun afterTextChanged(s: Editable?) {
        val text = i0_2.i(s)
        // The update lambda ignores the old value, so each edit replaces the description outright.
        activity.viewModel.description.update { text.trim() }
    }

    override fun beforeTextChanged(
        s: CharSequence?,
        start: Int,
        count: Int,
        after: Int
    ) {
    }

    override fun onTextChanged(
        s: CharSequence?,
        start: Int,
        before: Int,
        count: Int
    ) {
    }
}
