/*
 * Stores an organization connection's cached fields under its GUID primary key and converts them
 * into the domain OrganizationConnection.
 */
package app.cache.data

import androidx.room.PrimaryKey
import app.connections.model.OrganizationConnection
import identifiers.Identifier
import java.util.UUID

data class OrganizationConnectionLocalDto(
  @PrimaryKey @JvmField val connectionGuid: UUID,
  @JvmField
  val name: String,
  @JvmField
  val notes: String,
  @JvmField
  val isHidden: Boolean,
  @JvmField
  val filterTags: List<String>,
  @JvmField
  val sortingProperties: Map<String, String>
) {
  /**
   * Copies every field across unchanged and wraps the GUID in an Identifier; no field is defaulted
   * or filtered.
   */
  fun toConnection(): OrganizationConnection {
    return OrganizationConnection(
      connectionId = Identifier(value = connectionGuid),
      name = name,
      notes = notes,
      isHidden = isHidden,
      filterTags = filterTags,
      sortingProperties = sortingProperties,
    )
  }
}
