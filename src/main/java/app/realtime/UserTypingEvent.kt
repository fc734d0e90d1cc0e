/*
 * Value type pairing a user id with whether that user is typing; equality and hash use both
 * fields, so two events for the same user and state compare equal.
 */
package app.realtime

import identifiers.Identifier
import app.model.user.User
import java.util.UUID

class UserTypingEvent(
  val isActive: Boolean,
  val userId: Identifier<User, UUID>,
) {
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is UserTypingEvent) return false
    if (isActive != other.isActive) return false
    if (userId != other.userId) return false
    return true
  }

  override fun hashCode(): Int {
    var result = if (isActive) 1 else 0
    result = 31 * result + userId.hashCode()
    return result
  }

  override fun toString(): String {
    return "UserTypingEvent(isActive=$isActive, userId=$userId)"
  }
}
