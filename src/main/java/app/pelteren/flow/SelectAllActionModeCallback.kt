/*
 * Selects all of the prompt text when a text action mode is created.
 */
package app.pelteren.flow

import app.views.NoOpActionModeCallback
import android.text.Selection
import android.text.Spannable
import android.view.ActionMode
import android.view.Menu
import com.brivotor.app.pelteren.ui.PelteRenActivity

internal class SelectAllActionModeCallback(
    private val activity: PelteRenActivity
) : NoOpActionModeCallback() {

    override fun onCreateActionMode(mode: ActionMode, menu: Menu): Boolean {
        (activity.contentBinding.contentPelteRenText.text as? Spannable)?.let {
            Selection.selectAll(it)
        }

        // Returning true lets the action mode start; text that is not a Spannable is left
        // unselected.
        return true
    }
}
