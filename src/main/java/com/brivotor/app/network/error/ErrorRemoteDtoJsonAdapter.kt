/*
 * Reads and writes ErrorRemoteDto as a JSON object with an optional "error" field, delegating its
 * contents to the ErrorContents adapter obtained from Moshi. Unlike the adapters for required
 * fields, reading never fails for a missing or null "error"; the result simply holds null.
 */
package com.brivotor.app.network.error

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class ErrorRemoteDtoJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<ErrorRemoteDto>() {
  public override fun toString(): String = buildString(36) {
      append("GeneratedJsonAdapter(")
      append("ErrorRemoteDto").append(')')
    }

  private val options: JsonReader.Options = JsonReader.Options.of("error")

  private val errorContentsAdapter: JsonAdapter<ErrorRemoteDto.ErrorContents?> = moshi.adapter<ErrorRemoteDto.ErrorContents?>(ErrorRemoteDto.ErrorContents::class.java, emptySet(), "error")

  public override fun fromJson(reader: JsonReader): ErrorRemoteDto {
    var error: ErrorRemoteDto.ErrorContents? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit JSON null or a repeated key overwrites any earlier value, so the last
        // occurrence wins.
        0 -> error = errorContentsAdapter.fromJson(reader)
        -1 -> {
            // Unknown name, skip it.
            reader.skipName()
            // skipName followed by skipValue discards the key and then its whole value, including
            // nested objects or arrays.
            reader.skipValue()
        }
      }
    }
    reader.endObject()
    return ErrorRemoteDto(
        error = error
    )
  }

  public override fun toJson(writer: JsonWriter, value: ErrorRemoteDto?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("error")
    errorContentsAdapter.toJson(writer, value.error)
    writer.endObject()
  }
}
