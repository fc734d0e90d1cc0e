/*
 * Forwards search text to the view model on every change; submitting does nothing extra.
 */
package com.brivotor.app.projects.ui.prompts

import android.widget.SearchView

class SearchQueryListener(
    private val activity: ProjectPromptsActivity
) : SearchView.OnQueryTextListener {

    override fun onQueryTextSubmit(query: String?): Boolean {
        return true
    }

    override fun onQueryTextChange(newText: String): Boolean {
        // The text is trimmed so leading and trailing spaces do not change the query.
        activity.viewModel.inputs.search(newText.trim())
        return true
    }
}
