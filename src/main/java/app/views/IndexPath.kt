/*
 * Pairs a section number with a cell number as one value with value equality.
 */
package app.views

data class IndexPath(val section: Int, val cell: Int)
