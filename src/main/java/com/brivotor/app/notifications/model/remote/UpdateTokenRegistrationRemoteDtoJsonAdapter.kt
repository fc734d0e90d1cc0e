/*
 * Reads and writes UpdateTokenRegistrationRemoteDto as a JSON object with a required string
 * "token" and a required boolean "user_active". The two values are parsed by separate String and
 * Boolean adapters, each looked up once at construction. While reading, the property user_active
 * is held in the local userActive. Keys may arrive in any order, and unknown keys are skipped.
 */
package com.brivotor.app.notifications.model.remote

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class UpdateTokenRegistrationRemoteDtoJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<UpdateTokenRegistrationRemoteDto>() {
  public override fun toString(): String = buildString(54) {
      append("GeneratedJsonAdapter(")
      append("UpdateTokenRegistrationRemoteDto").append(')')
    }

  private val options: JsonReader.Options = JsonReader.Options.of("token", "user_active")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
      emptySet(), "token")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter<Boolean>(Boolean::class.java,
      emptySet(), "user_active")

  public override fun fromJson(reader: JsonReader): UpdateTokenRegistrationRemoteDto {
    var token: String? = null
    // The boxed Boolean? lets null mean the key has not been seen yet, which keeps it distinct
    // from a real false value.
    var userActive: Boolean? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> token = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("token", "token",
            reader)
        1 -> userActive = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("user_active",
            "user_active", reader)
        -1 -> {
            // Unknown name, skip it.
            reader.skipName()
            reader.skipValue()
        }
      }
    }
    reader.endObject()
    // For {"user_active":false}, the flag is set but token is missing, so construction throws a
    // missing-property error naming token.
    return UpdateTokenRegistrationRemoteDto(
        token = token ?: throw Util.missingProperty("token", "token", reader),
        user_active = userActive ?: throw Util.missingProperty("user_active", "user_active", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value: UpdateTokenRegistrationRemoteDto?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("token")
    stringAdapter.toJson(writer, value.token)
    writer.name("user_active")
    booleanAdapter.toJson(writer, value.user_active)
    writer.endObject()
  }
}
