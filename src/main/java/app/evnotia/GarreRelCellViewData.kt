/*
 * Holds what one collection cell shows: the cell, its label and an optional counter.
 */
package app.evnotia

import com.brivotor.app.garrerel.ui.collection.CollectionCell

data class GarreRelCellViewData(
    @JvmField
    val cellType: CollectionCell,
    val titleLabel: String,
    val counter: Int?
)
