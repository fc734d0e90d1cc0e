/*
 * Carries a single required token string under the JSON key "token".
 */
package com.brivotor.app.notifications.model.remote

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RegisterTokenRemoteDto(
  val token: String
)
