/*
 * Gives each collection cell a string id made of a kind prefix and its key, so a smart-view cell
 * and a tag cell never share an id.
 */
package com.brivotor.app.garrerel.ui.collection

import identifiers.Identifier
import com.airbnb.epoxy.i0_2
import app.garrerel.model.SmartViewType
import app.tags.flow.Tag
import java.util.UUID

sealed class CollectionCell(val cellId: String) {
    data class SmartViewCell(val id: SmartViewType) : CollectionCell(cellId = "SmartView-${id.label}") {
        val smartViewId get() = id
    }
    data class TagCell(val id: Identifier<Tag, UUID>) : CollectionCell(cellId = "Tag-${i0_2.c(id)}") {
        val tagId get() = id
    }
}
