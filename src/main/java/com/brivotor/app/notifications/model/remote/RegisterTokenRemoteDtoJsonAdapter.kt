/*
 * Reads and writes RegisterTokenRemoteDto as a JSON object whose only field, "token", must be a
 * non-null string; other keys are skipped.
 */
package com.brivotor.app.notifications.model.remote

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class RegisterTokenRemoteDtoJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<RegisterTokenRemoteDto>() {
  public override fun toString(): String = buildString(44) {
    append("GeneratedJsonAdapter(")
    append("RegisterTokenRemoteDto").append(')')
  }

  private val options: JsonReader.Options = JsonReader.Options.of("token")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
      emptySet(), "token")

  public override fun fromJson(reader: JsonReader): RegisterTokenRemoteDto {
    var token: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // {"token":null} fails here as an unexpected null, before the object is finished.
        0 -> token = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("token", "token",
            reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // {} or an object with only unknown keys ends with token still null, and reading fails as a
    // missing property.
    return RegisterTokenRemoteDto(
        token = token ?: throw Util.missingProperty("token", "token", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value: RegisterTokenRemoteDto?) {
    if (value == null) {
      // Writing null is rejected; callers that need to write null must wrap this adapter with
      // nullSafe().
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("token")
    stringAdapter.toJson(writer, value.token)
    writer.endObject()
  }
}
