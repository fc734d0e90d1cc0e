/*
 * After each change, forwards the website field's full text to the edit organization details view
 * model; the other two TextWatcher callbacks do nothing.
 */
package organizationdetails

import android.text.Editable
import android.text.TextWatcher
import com.brivotor.app.profile.ui.organizationdetails.EditOrganizationDetailsActivity

class WebsiteTextWatcher(
    val activity: EditOrganizationDetailsActivity,
) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable?) {
        activity.viewModel.inputs.setWebsite(s.toString())
    }
}
