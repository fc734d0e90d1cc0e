/*
 * Forwards each change of search text to the view model's search query; submitting does nothing
 * more.
 */
package com.brivotor.app.obrotia.ui.connections

import android.widget.SearchView
import com.brivotor.app.search.SearchQueryUpdater

class SearchQueryListener(private val activity: ConnectionSelectionActivity) : SearchView.OnQueryTextListener {

    override fun onQueryTextChange(newText: String): Boolean {
        val actions = activity.viewModel.actions
        SearchQueryUpdater.update(newText, actions.viewModel.searchQuery)
        return true
    }

    /**
     * Typing already updates the query, so submit only reports the event as handled.
     */
    override fun onQueryTextSubmit(query: String?): Boolean = true
}
