package com.brivotor.app.assignedtome.ui.filters

import com.airbnb.epoxy.i0_2
import app.filters.Filter
import identifiers.Identifier
import app.garrerel.model.SmartViewType
import app.tags.flow.Tag
import java.util.UUID

sealed class FilterKey : Filter {

  data class ForTag(val id: Identifier<Tag, UUID>) : FilterKey()

  data class ForSmartView(val id: SmartViewType) : FilterKey()

  /**
   * Tag filters key off the id passed through i0_2.c; smart-view filters key off their label.
   */
  final override val key: String
    get() = when (this) {
      is ForTag -> i0_2.c(id)
      is ForSmartView -> id.label
    }
}
