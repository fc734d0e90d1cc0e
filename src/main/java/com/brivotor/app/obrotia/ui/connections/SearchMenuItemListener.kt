/*
 * Opens the search view with focus when the search item expands. On collapse it clears the text
 * and focus and resets the view model's search query to empty.
 */
package com.brivotor.app.obrotia.ui.connections

import android.view.MenuItem
import android.widget.SearchView
import com.brivotor.app.search.SearchQueryUpdater

class SearchMenuItemListener(
    private val searchView: SearchView,
    private val activity: ConnectionSelectionActivity,
) : MenuItem.OnActionExpandListener {

    override fun onMenuItemActionCollapse(item: MenuItem): Boolean {
        searchView.setQuery("", true)
        searchView.clearFocus()
        val actions = activity.viewModel.actions
        SearchQueryUpdater.update("", actions.viewModel.searchQuery)
        // Returning true lets the item collapse.
        return true
    }

    override fun onMenuItemActionExpand(item: MenuItem): Boolean {
        searchView.isIconified = false
        searchView.requestFocusFromTouch()
        return true
    }
}
