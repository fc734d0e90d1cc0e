/*
 * Converts TokenResponseRemoteDto to and from a JSON object with Moshi. fromJson reads keys in any
 * order into nullable locals, using the option index to pick the field adapter. Only after
 * endObject does it check that token_type, access_token and expires_in were seen, then builds the
 * DTO. toJson writes all five keys in declaration order.
 */
package com.brivotor.app.authentication.model.remote

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class TokenResponseRemoteDtoJsonAdapter(
  moshi: Moshi
) : JsonAdapter<TokenResponseRemoteDto>() {
  /**
   * The indices 0 to 4 follow this name order and must stay aligned with the when branches in
   * fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("token_type", "access_token",
      "refresh_token", "id_token", "expires_in")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "token_type")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "refresh_token")

  /**
   * This adapter reads expires_in as a primitive long.
   */
  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType,
      emptySet(), "expires_in")

  override fun toString(): String = "GeneratedJsonAdapter(TokenResponseRemoteDto)"

  override fun fromJson(reader: JsonReader): TokenResponseRemoteDto {
    var tokenType: String? = null
    var accessToken: String? = null
    var refreshToken: String? = null
    var idToken: String? = null
    // The local is Long? so that a missing expires_in can be detected, and it throws instead of
    // defaulting to 0.
    var expiresIn: Long? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
          // The required fields reject an explicit JSON null with unexpectedNull, whereas a key
          // that is left out is caught later by missingProperty.
          0 -> tokenType = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("token_type",
              "token_type", reader)
          1 -> accessToken = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("access_token",
              "access_token", reader)
          // Both tokens stay null whether they are absent or null. For example,
          // {"token_type":"Bearer","access_token":"x","expires_in":3600,"scope":"a"} yields null
          // refresh_token and id_token, and "scope" is skipped.
          2 -> refreshToken = nullableStringAdapter.fromJson(reader)
          3 -> idToken = nullableStringAdapter.fromJson(reader)
          4 -> expiresIn = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("expires_in",
              "expires_in", reader)
          -1 -> {
            // Unknown name, skip it.
            reader.skipName()
            reader.skipValue()
          }
      }
    }
    reader.endObject()
    // Required fields are checked here, after the whole object has been consumed, so an error
    // points at the end of the object.
    return TokenResponseRemoteDto(
        token_type = tokenType ?: throw Util.missingProperty("token_type", "token_type", reader),
        access_token = accessToken ?: throw Util.missingProperty("access_token", "access_token",
            reader),
        refresh_token = refreshToken,
        id_token = idToken,
        expires_in = expiresIn ?: throw Util.missingProperty("expires_in", "expires_in", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: TokenResponseRemoteDto?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Every key is written, including refresh_token and id_token when they are null.
    writer.beginObject()
    writer.name("token_type")
    stringAdapter.toJson(writer, value_.token_type)
    writer.name("access_token")
    stringAdapter.toJson(writer, value_.access_token)
    writer.name("refresh_token")
    nullableStringAdapter.toJson(writer, value_.refresh_token)
    writer.name("id_token")
    nullableStringAdapter.toJson(writer, value_.id_token)
    writer.name("expires_in")
    longAdapter.toJson(writer, value_.expires_in)
    writer.endObject()
  }
}
