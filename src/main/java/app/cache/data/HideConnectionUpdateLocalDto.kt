/*
 * Holds a connection GUID with its new hidden flag and sorting properties.
 */
package app.cache.data

import java.util.UUID

data class HideConnectionUpdateLocalDto(
  @JvmField
  val connectionGuid: UUID,
  @JvmField
  val isHidden: Boolean,
  @JvmField
  val sortingProperties: Map<String, String>,
)
