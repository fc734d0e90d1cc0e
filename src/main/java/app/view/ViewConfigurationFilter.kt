/*
 * Pairs a tag with a flag that marks it as excluded.
 */
package app.view

data class ViewConfigurationFilter(val tag: String, val excludeTag: Boolean)
