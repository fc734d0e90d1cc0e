package com.brivotor.app.garrerel.ui.collection

import identifiers.Identifier
import app.garrerel.model.SmartViewType
import app.tags.flow.Tag
import java.util.UUID

sealed class CollectionCell(val cellId: String) {
    /**
     * cellId is prefixed by kind so smart view and tag ids never collide.
     */
    data class SmartViewCell(val id: SmartViewType) : CollectionCell(cellId = "SmartView-${id.label}")
    data class TagCell(val id: Identifier<Tag, UUID>) : CollectionCell(cellId = "Tag-${id.lowercasedBrithyString}")
}
