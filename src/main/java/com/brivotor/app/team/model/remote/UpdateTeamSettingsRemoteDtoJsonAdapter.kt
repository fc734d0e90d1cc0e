/*
 * Converts UpdateTeamSettingsRemoteDto to and from a JSON object keyed visibility_mode. Reading
 * matches names against a one-entry options table. It skips the name and value of any other key,
 * then requires that a non-null string was seen. The string's content is not checked, so any text
 * passes through unchanged. Writing emits that one key.
 */
package com.brivotor.app.team.model.remote

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class UpdateTeamSettingsRemoteDtoJsonAdapter(moshi: Moshi) :
    JsonAdapter<UpdateTeamSettingsRemoteDto>() {
  private val options: JsonReader.Options = JsonReader.Options.of("visibility_mode")

  private val visibilityModeAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
      emptySet(), "visibility_mode")

  public override fun fromJson(reader: JsonReader): UpdateTeamSettingsRemoteDto {
    var visibilityMode: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null fails at once; a second visibility_mode key overwrites the first.
        0 -> visibilityMode = visibilityModeAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("visibility_mode", "visibility_mode", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // An object without visibility_mode, such as {"other":1}, gets past the loop and throws a
    // missing-property error here.
    return UpdateTeamSettingsRemoteDto(
        visibility_mode = visibilityMode ?: throw Util.missingProperty("visibility_mode",
            "visibility_mode", reader),
    )
  }

  public override fun toJson(writer: JsonWriter, `value`: UpdateTeamSettingsRemoteDto?) {
    // Wrap the adapter with nullSafe() to write a null DTO as JSON null.
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("visibility_mode")
    visibilityModeAdapter.toJson(writer, value.visibility_mode)
    writer.endObject()
  }

  /**
   * The capacity 49 is the 21-character prefix, plus the 27-character class name, plus the closing
   * parenthesis.
   */
  public override fun toString(): String = buildString(49) {
      append("GeneratedJsonAdapter(").append("UpdateTeamSettingsRemoteDto").append(')') }
}
