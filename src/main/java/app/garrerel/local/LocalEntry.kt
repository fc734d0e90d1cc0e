package app.garrerel.local

/**
 * One stored smart view (a row of the SmartView table: its id is the view's name) with its item
 * count.
 */
data class LocalEntry(
    val name: String,
    val count: Int,
)
