/*
 * Forwards a click in a prompt's status popup to the presenter, tagged with the id of the prompt
 * this listener was built for.
 */
package actions

import android.view.MenuItem
import android.widget.ImageView
import androidx.appcompat.widget.PopupMenu
import app.activity.Prompt
import com.brivotor.app.prompts.ui.actions.PromptAction
import com.brivotor.app.prompts.ui.actions.StatusControlPresenter
import identifiers.Identifier
import java.util.UUID

/**
 * Reports the status action picked in the presenter's popup for the prompt it was opened on; item
 * ids below the reserved offset (the pause heading) map to no action.
 */
class PromptActionMenuListener(
    private val anchor: ImageView,
    private val presenter: StatusControlPresenter,
    private val promptId: Identifier<Prompt, UUID>,
) : PopupMenu.OnMenuItemClickListener {

    override fun onMenuItemClick(item: MenuItem): Boolean {
        // An unknown id returns false, which tells PopupMenu the click was not handled. A known id
        // is consumed below.
        val action = PromptAction.codeMap[item.itemId] ?: return false
        presenter.onActionClicked(promptId, action)
        return true
    }
}
