/*
 * Holds the tag filters that one option lists as required.
 */
package app.view

data class ViewConfigurationFilterOption(val requiredFilters: List<ViewConfigurationFilter>)
