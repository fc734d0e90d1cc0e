/*
 * Forwards every change of the search field's text to the view model; a submit triggers no work
 * and is only reported as handled.
 */
package com.brivotor.app.connectiondetail.ui.documents

import android.widget.SearchView

class DocumentsQueryTextListener(val activity: ConnectionDocumentsActivity) : SearchView.OnQueryTextListener {
    override fun onQueryTextSubmit(query: String?): Boolean {
        return true
    }

    override fun onQueryTextChange(newText: String): Boolean {
        activity.viewModel.inputs.updateSearchText(newText)
        return true
    }
}
