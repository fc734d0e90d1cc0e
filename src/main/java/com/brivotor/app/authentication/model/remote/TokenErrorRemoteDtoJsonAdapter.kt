/*
 * Converts TokenErrorRemoteDto to and from a JSON object with Moshi. fromJson looks up each key in
 * options, sends the value to the per-field adapter for that index and builds the DTO once the
 * object closes. toJson writes both keys in a fixed order.
 */
package com.brivotor.app.authentication.model.remote

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class TokenErrorRemoteDtoJsonAdapter(
  moshi: Moshi
) : JsonAdapter<TokenErrorRemoteDto>() {
  /**
   * The indices 0 and 1 that selectName returns follow the order of these names, and the when in
   * fromJson matches on them.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("error",
      "error_description")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "error")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "error_description")

  override fun toString(): String = "GeneratedJsonAdapter(TokenErrorRemoteDto)"

  override fun fromJson(reader: JsonReader): TokenErrorRemoteDto {
    var error: String? = null
    var errorDescription: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
          // A present but null "error" fails at once with unexpectedNull. An absent one fails only
          // after the loop, with missingProperty.
          0 -> error = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("error", "error",
              reader)
          // error_description may be null or absent, and either way it stays null.
          1 -> errorDescription = nullableStringAdapter.fromJson(reader)
          -1 -> {
            // Unknown name, skip it.
            reader.skipName()
            // The name and the value must both be skipped, so that unknown keys sent by the server
            // are ignored instead of breaking the parse.
            reader.skipValue()
          }
      }
    }
    reader.endObject()
    return TokenErrorRemoteDto(
        error = error ?: throw Util.missingProperty("error", "error", reader),
        error_description = errorDescription
    )
  }

  override fun toJson(writer: JsonWriter, value_: TokenErrorRemoteDto?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("error")
    stringAdapter.toJson(writer, value_.error)
    writer.name("error_description")
    nullableStringAdapter.toJson(writer, value_.error_description)
    writer.endObject()
  }
}
