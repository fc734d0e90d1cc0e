/*
 * Forwards each SearchView text change straight into the search view model's query state.
 */
package com.brivotor.app.connections.ui.search

import android.widget.SearchView

class SearchQueryListener(private val activity: ConnectionSearchActivity) : SearchView.OnQueryTextListener {

    /**
     * Returning true marks submit as handled, so SearchView skips its default action.
     */
    override fun onQueryTextSubmit(query: String?): Boolean {
        // do nothing
        return true
    }

    override fun onQueryTextChange(newText: String): Boolean {
        activity.viewModel.queryState.value = newText
        return true
    }
}
