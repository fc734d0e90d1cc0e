/*
 * Holds one sort rule: the property to order by and whether the order is descending.
 */
package app.view

data class ViewConfigurationOrdering(val property: String, val descending: Boolean) {
}
