package com.brivotor.app.garrerel.ui.detail.filters

import app.garrerel.model.SmartViewType
import app.tags.flow.TagHierarchy

/**
 * The ui events exposed by [SmartViewDetailFiltersViewModel].
 */
sealed class SmartViewDetailFiltersEvent {
    /**
     * Opens the smart view [smartViewId] narrowed to [tagHierarchy].
     */
    data class NavigateToSmartViewDetail(
        val smartViewId: SmartViewType,
        val tagHierarchy: TagHierarchy,
    ) : SmartViewDetailFiltersEvent()
}
