/*
 * Passes each finished edit of the share title field, after running it through i0_2.i, to the
 * activity view model's inputs.onTitleChanged. The callbacks for before and during a change do
 * nothing.
 */
package app.share.incoming

import android.text.Editable
import android.text.TextWatcher
import com.airbnb.epoxy.i0_2
import com.brivotor.app.share.ui.ShareIncomingActivity

class ShareIncomingTitleWatcher(
    private val activity: ShareIncomingActivity
) : TextWatcher {
    override fun afterTextChanged(s: Editable?) {
        activity.viewModel.inputs.onTitleChanged(i0_2.i(s))
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        // Unused.
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        // Unused.
    }
}
