/*
 * Writes a search field's text straight into a shared query state flow.
 */
package com.brivotor.app.search

import kotlinx.coroutines.flow.MutableStateFlow

/**
 * Hands a search field's text to the screen's query state.
 */
object SearchQueryUpdater {
    /**
     * The in projection lets a flow typed for a supertype, such as CharSequence, take the text.
     */
    fun update(query: String, searchQuery: MutableStateFlow<in String>) {
        searchQuery.value = query
    }
}
