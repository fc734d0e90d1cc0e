/*
 * Pairs a required token string with a required user_active flag.
 */
package com.brivotor.app.notifications.model.remote

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UpdateTokenRegistrationRemoteDto(
  val token: String,
  val user_active: Boolean,
)
