/*
 * One object serves as both the toolbar's menu listener and the tab mediator's title strategy.
 */
package promptscreen

import android.view.MenuItem
import androidx.appcompat.widget.Toolbar
import com.brivotor.android.getbusy.R
import com.brivotor.app.pelteren.ui.PelteRenActivity
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator

/**
 * Toolbar menu clicks of the prompt detail screen (each item stands for one toolbar action) and
 * the titles of its four tabs: comments, participants, attachments, relations.
 */
class MenuAndTabCallback(
    private val activity: PelteRenActivity
) : Toolbar.OnMenuItemClickListener, TabLayoutMediator.TabConfigurationStrategy {

    override fun onMenuItemClick(item: MenuItem): Boolean {
        // Items missing from menuActionsById return false, leaving them to other handlers.
        val actionId = activity.menuActionsById[item.itemId] ?: return false
        // The click is passed on as the action's identifier, and the view model decides what it
        // does.
        activity.viewModel.inputs.onToolbarActionClicked(actionId)
        return true
    }

    override fun onConfigureTab(tab: TabLayout.Tab, position: Int) {
        // Positions 0 to 2 have fixed titles, and any higher position gets the relations title, so
        // the pager must have exactly four pages for the titles to line up.
        tab.setText(
            when (position) {
                0 -> R.string.prompt_detail_tab_comments
                1 -> R.string.prompt_detail_tab_participants
                2 -> R.string.prompt_detail_tab_attachments
                else -> R.string.prompt_detail_tab_relations
            }
        )
        // The participants and attachments tabs show their counts later; the tab keeps its name for screen readers.
        tab.contentDescription = tab.text
    }
}
