package app.cache.data

import java.util.UUID

/**
 * Partial row for toggling hidden state; sorting properties travel with it so ordering stays
 * consistent.
 */
data class HideConnectionUpdateLocalDto(
  val connectionGuid: UUID,
  val isHidden: Boolean,
  val sortingProperties: Map<String, String>,
)
