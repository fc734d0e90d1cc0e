/*
 * Forwards every finished edit of the tag name field to the view model's label input, with the
 * text passed through i0_2.i first. The before and on change callbacks do nothing, so the view
 * model sees the name only after each change is applied.
 */
package tagcreation

import android.text.Editable
import android.text.TextWatcher
import com.airbnb.epoxy.i0_2
import com.brivotor.app.tags.ui.creation.TagCreationActivity

/** Text watcher restricted to tag name. Keeps view model in sync. */
class TagNameWatcher(private val activity: TagCreationActivity) : TextWatcher {

    override fun afterTextChanged(editable: Editable?) {
        activity.viewModel.inputs.label(i0_2.i(editable))
    }

    override fun beforeTextChanged(charSequence: CharSequence?, p1: Int, p2: Int, p3: Int) {}
    override fun onTextChanged(charSequence: CharSequence?, p1: Int, p2: Int, p3: Int) {}
}
