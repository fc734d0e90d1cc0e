/*
 * Builds case-insensitive substring matchers. SearchUtils trims the term first, so surrounding
 * spaces never matter, and an empty term matches every text.
 */
package app.search

/**
 * A search term as the connection lists match it: a text matches when it contains the term,
 * ignoring case.
 */
class SearchPattern(private val term: String) {
    fun matches(text: String): Boolean = text.contains(term, ignoreCase = true)
}

object SearchUtils {
    fun toSearchPattern(searchTerm: String) = SearchPattern(searchTerm.trim())
}
