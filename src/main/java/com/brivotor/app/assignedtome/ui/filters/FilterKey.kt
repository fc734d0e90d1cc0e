/*
 * A filter is keyed either by a tag id or by a smart view type, and filterId turns either one into
 * a string.
 */
package com.brivotor.app.assignedtome.ui.filters

import com.airbnb.epoxy.i0_2
import app.filters.Filter
import identifiers.Identifier
import app.garrerel.model.SmartViewType
import app.tags.flow.Tag
import java.util.UUID

sealed class FilterKey : Filter {

  data class TagKey(val tagId: Identifier<Tag, UUID>) : FilterKey()

  data class SmartViewKey(val smartViewId: SmartViewType) : FilterKey()

  /**
   * This is final, so subclasses cannot change how the id string is derived.
   */
  final override fun filterId(): String
    = when (this) {
      is TagKey -> i0_2.c(tagId)
      is SmartViewKey -> smartViewId.label
    }
}
