package app.cache.data

import androidx.room.PrimaryKey
import java.util.UUID

data class PersonConnectionLocalDto(
  @PrimaryKey val connectionGuid: UUID,
  val displayName: String?,
  val firstName: String?,
  val lastName: String?,
  val initials: String?,
  val avatarPath: String?,
  val userGuid: UUID?,
  val isEmailEditable: Boolean,
  val activeCount: Int,
  val unreadCount: Int,
  val promptsCreatedCount: Int,
  val promptsReceivedCount: Int,
  val isHidden: Boolean,
  val filterTags: List<String>,
  val sortingProperties: Map<String, String>,
)
