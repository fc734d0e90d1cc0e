package com.brivotor.app.tags.ui.detail.filters

import app.tags.flow.TagHierarchy

/**
 * The ui events exposed by [TagDetailFiltersViewModel].
 */
sealed class TagDetailFiltersEvent {
    /**
     * Navigates to a [com.brivotor.app.tags.ui.detail.TagDetailActivity] for the given [tagHierarchy].
     */
    data class NavigateToTagDetail(val tagHierarchy: TagHierarchy) : TagDetailFiltersEvent()
}
