/*
 * Carries one user's typing event, the user's UUID and an active flag, and is serialized through a
 * generated Moshi adapter. Equality and hashing use both fields.
 */
package com.brivotor.app.realtime.model.remote

import com.squareup.moshi.JsonClass
import java.util.UUID

@JsonClass(generateAdapter = true)
public class UserTypingRemoteEvent(
  val userGuid: UUID,
  val active: Boolean
) {
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is UserTypingRemoteEvent) return false
    if (active != other.active) return false
    if (userGuid != other.userGuid) return false
    return true
  }

  /**
   * For example, active = true with a userGuid hash of h gives 31 + h, and false gives h.
   */
  override fun hashCode(): Int = (if (active) 1 else 0) * 31 + userGuid.hashCode()

  override fun toString(): String = "UserTypingRemoteEvent(active=$active, userGuid=$userGuid)"
}
