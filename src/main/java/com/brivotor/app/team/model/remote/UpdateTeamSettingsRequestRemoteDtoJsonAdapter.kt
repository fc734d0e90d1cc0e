/*
 * Converts UpdateTeamSettingsRequestRemoteDto to and from a JSON object with the single key
 * visibility. This adapter reads and writes the JSON key visibility, not visibility_mode. A
 * payload shaped for one of these two DTOs therefore fails as missing a required property when
 * read with the other's adapter. Unknown keys are skipped, and the value's content is not checked.
 */
package com.brivotor.app.team.model.remote

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class UpdateTeamSettingsRequestRemoteDtoJsonAdapter(moshi: Moshi) :
    JsonAdapter<UpdateTeamSettingsRequestRemoteDto>() {
  private val options: JsonReader.Options = JsonReader.Options.of("visibility")

  private val visibilityAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "visibility")

  public override fun fromJson(reader: JsonReader): UpdateTeamSettingsRequestRemoteDto {
    var visibility: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null fails immediately; a repeated visibility key keeps the last value.
        0 -> visibility = visibilityAdapter.fromJson(reader) ?: throw Util.unexpectedNull("visibility",
            "visibility", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Reached with visibility still null only when the key never appeared.
    return UpdateTeamSettingsRequestRemoteDto(
        visibility = visibility ?: throw Util.missingProperty("visibility", "visibility", reader),
    )
  }

  public override fun toJson(writer: JsonWriter, `value`: UpdateTeamSettingsRequestRemoteDto?) {
    // Callers writing an optional DTO must wrap this adapter with nullSafe().
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("visibility")
    visibilityAdapter.toJson(writer, value.visibility)
    writer.endObject()
  }

  /**
   * The capacity 56 is the 21-character prefix, plus the 34-character class name, plus the closing
   * parenthesis.
   */
  public override fun toString(): String = buildString(56) {
      append("GeneratedJsonAdapter(").append("UpdateTeamSettingsRequestRemoteDto").append(')') }
}
