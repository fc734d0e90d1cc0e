/*
 * A small holder that a click router fills in and calls.
 */
package searchbar

import android.widget.EditText

/**
 * A search field's clear button (kind 26 of the merged click router, app.clicks.ClickRouter):
 * the router empties [editText] and then calls [onQueryCleared], which tells
 * [queryClearedListener] that the query is now empty.
 */
open class SearchBar {
    /** The field holding the query; null until the bar is bound to its view. */
    @JvmField
    var editText: EditText? = null

    /** Told each time the query was cleared. */
    var queryClearedListener: (() -> Unit)? = null

    fun onQueryCleared() {
        // With no listener set, clearing the query does nothing further.
        queryClearedListener?.invoke()
    }
}
