/*
 * Models an error response body whose fields may each be absent or null.
 */
package com.brivotor.app.network.error

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ErrorRemoteDto(
  val error: ErrorContents?
) {

  @JsonClass(generateAdapter = true)
  data class ErrorContents(
    val error_code: String?,
    val messages: List<String>?,
  )

}
