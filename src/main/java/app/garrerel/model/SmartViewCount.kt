/*
 * Pairs a smart view type with its item count.
 */
package app.garrerel.model

data class SmartViewCount(
    val smartViewId: SmartViewType,
    val count: Int,
)
