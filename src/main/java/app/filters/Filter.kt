/*
 * Anything shown as a selectable filter only has to yield the string that distinguishes it.
 */
package app.filters

/**
 * A filter that the filter screen offers; [filterId] tells filters apart (e.g. the list cell id).
 */
interface Filter {
    fun filterId(): String
}
