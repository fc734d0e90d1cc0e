/*
 * Content for the collection screen: a required main section and an optional tags section, each
 * with its cells and an optional heading and footer.
 */
package com.brivotor.app.garrerel.ui.collection

import app.evnotia.GarreRelCellViewData

data class GarreRelViewData(
    val garreRelSection: Section<GarreRelCellViewData>,
    val tagsSection: Section<GarreRelCellViewData>?
) {
    data class Section<CellT>(
        val heading: String?,
        val cells: List<CellT>,
        val footer: String?,
    )
}
