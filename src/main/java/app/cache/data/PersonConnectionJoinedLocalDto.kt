/*
 * Joins a cached person connection with its optional linked user row and merges the two into the
 * domain PersonConnection.
 */
package app.cache.data

import androidx.room.Embedded
import androidx.room.Relation
import app.connections.model.PersonConnection
import identifiers.Identifier
import app.model.user.UserLocalDto

data class PersonConnectionJoinedLocalDto(
  @Embedded val connection: PersonConnectionLocalDto,
  @Relation(parentColumn = "userGuid", entityColumn = "userGuid") val user: UserLocalDto?,
) {
  /**
   * Name, first and last name, initials and avatar each take the connection's own value first and
   * fall back to the user's. If both are null, initials become an empty string, while the other
   * fields stay null. Counts, flags, tags and sorting properties come only from the connection.
   * For example, a null connection displayName with user displayName "X" gives name "X".
   */
  fun toPersonConnection() =
    PersonConnection(
      Identifier(value = connection.connectionGuid),
      name = connection.displayName ?: user?.displayName,
      firstName = connection.firstName ?: user?.firstName,
      lastName = connection.lastName ?: user?.lastName,
      initials = connection.initials ?: user?.initials ?: "",
      avatarPath = connection.avatarPath ?: user?.avatarPath,
      user = user?.toUser(),
      isEmailEditable = connection.isEmailEditable,
      activeCount = connection.activeCount,
      unreadCount = connection.unreadCount,
      promptsCreatedCount = connection.promptsCreatedCount,
      promptsReceivedCount = connection.promptsReceivedCount,
      isHidden = connection.isHidden,
      filterTags = connection.filterTags,
      sortingProperties = connection.sortingProperties,
    )
}
