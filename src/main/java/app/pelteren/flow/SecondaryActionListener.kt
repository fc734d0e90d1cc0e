/*
 * A click listener switched by kind, which casts owner and payload to the types that kind expects
 * on each click.
 */
package app.pelteren.flow

import android.view.View
import app.prompts.actions2.PromptHeaderActionViewData
import com.brivotor.app.pelteren.ui.PelteRenActivity

/**
 * A click listener shared by several screens; [kind] says which click it handles, [owner] and
 * [payload] what it acts on. Kind 0: the prompt detail's secondary header button (owner the
 * activity, payload the header action shown).
 */
class SecondaryActionListener(private val kind: Int, private val owner: Any, private val payload: Any?) : View.OnClickListener {
    override fun onClick(view: View) {
        // Only kind 0 is handled and other kinds ignore the click; an owner or payload of the
        // wrong type throws ClassCastException.
        when (kind) {
            0 -> (owner as PelteRenActivity).viewModel.inputs.onHeaderActionClicked((payload as PromptHeaderActionViewData).action)
        }
    }
}
