/*
 * Sends edits of a shared attachment's name to the cell binder's onNameChanged, tagged with that
 * cell's index. Leading and trailing whitespace is trimmed first.
 */
package app.share.incoming

import android.text.Editable
import android.text.TextWatcher
import com.airbnb.epoxy.i0_2

class ShareNameTextWatcher(
    private val state: ShareIncomingAttachmentCellBinder
) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        // Unused.
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        // Unused.
    }

    override fun afterTextChanged(s: Editable?) {
        val text = i0_2.i(s).trim()

        // Blank input falls back to the original name. For example, "  " trims to "" and
        // originalName is sent, so clearing the field restores the original name.
        val name = if (text.isEmpty()) state.viewData.originalName else text
        state.onNameChanged(state.viewData.index, name)
    }
}
