/*
 * Strips line breaks from the description field and then forwards the remaining text to the view
 * model's setDescription after each change.
 */
package organizationdetails

import android.text.Editable
import android.text.TextWatcher
import com.brivotor.app.profile.ui.organizationdetails.EditOrganizationDetailsActivity

class DescriptionTextWatcher(
    val activity: EditOrganizationDetailsActivity,
) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable?) {
        // Line breaks are removed, the description stays on a single line
        s?.let {
            // Walking from the end backwards keeps the indices of unchecked characters valid; for
            // the text a, newline, b, newline it removes index 3 and then index 1.
            for (i in s.length - 1 downTo 0) {
                if (s[i] == '\n') {
                    s.delete(i, i + 1)
                }
            }
        }
        activity.viewModel.inputs.setDescription(s.toString())
    }
}
