/*
 * Cached person connection row keyed by its GUID. The optional userGuid links it to a user row,
 * which supplies fallbacks for the nullable name, initials and avatar fields when the two are
 * joined.
 */
package app.cache.data

import androidx.room.PrimaryKey
import java.util.UUID

data class PersonConnectionLocalDto(
  @PrimaryKey @JvmField val connectionGuid: UUID,
  @JvmField
  val displayName: String?,
  @JvmField
  val firstName: String?,
  @JvmField
  val lastName: String?,
  @JvmField
  val initials: String?,
  @JvmField
  val avatarPath: String?,
  @JvmField
  val userGuid: UUID?,
  @JvmField
  val isEmailEditable: Boolean,
  @JvmField
  val activeCount: Int,
  @JvmField
  val unreadCount: Int,
  @JvmField
  val promptsCreatedCount: Int,
  @JvmField
  val promptsReceivedCount: Int,
  @JvmField
  val isHidden: Boolean,
  @JvmField
  val filterTags: List<String>,
  @JvmField
  val sortingProperties: Map<String, String>,
)
