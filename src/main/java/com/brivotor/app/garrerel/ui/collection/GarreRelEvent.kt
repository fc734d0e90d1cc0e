/*
 * Navigation events the collection view model emits, each carrying the key needed to open a
 * smart-view or tag detail screen.
 */
package com.brivotor.app.garrerel.ui.collection

import identifiers.Identifier
import app.garrerel.model.SmartViewType
import app.tags.flow.Tag
import java.util.UUID

sealed class GarreRelEvent {
    data class NavigateToSmartViewDetail(val smartViewId: SmartViewType) : GarreRelEvent()
    data class NavigateToTagDetail(val tagId: Identifier<Tag, UUID>) : GarreRelEvent()
}
