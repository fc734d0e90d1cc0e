/*
 * Converts NewPromptRemoteDto.Permissions to and from a JSON object with a single team_visible
 * key. Unknown keys are skipped, and team_visible must be present and non-null when reading.
 */
package com.brivotor.app.obrotia.model.remote

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

@Suppress("unused")
internal class NewPromptRemoteDto_PermissionsJsonAdapter(
  moshi: Moshi
) : JsonAdapter<NewPromptRemoteDto.Permissions>() {

  private val options: JsonReader.Options = JsonReader.Options.of("team_visible")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(
      Boolean::class.java,
      emptySet(), "team_visible")

  override fun fromJson(reader: JsonReader): NewPromptRemoteDto.Permissions {
    // A boxed Boolean lets an absent key stay null and be reported by missingProperty instead of
    // quietly becoming false.
    var teamVisible: Boolean? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
      // A literal null fails immediately with unexpectedNull; if the key repeats, the last value
      // wins.
      0 -> teamVisible =
          booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("team_visible", "team_visible", reader)
      -1 -> {
        // Unknown name, skip it.
        reader.skipName()
        reader.skipValue()
        }
      }
    }
    reader.endObject()
    return NewPromptRemoteDto.Permissions(
        team_visible = teamVisible ?: throw Util.missingProperty("team_visible", "team_visible", reader)
    )
  }

  /**
   * Always writes team_visible, so output read back by fromJson passes its required-field check.
   */
  override fun toJson(writer: JsonWriter, value: NewPromptRemoteDto.Permissions?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("team_visible")
    booleanAdapter.toJson(writer, value.team_visible)
    writer.endObject()
  }

  override fun toString(): String = buildString(52) {
    append("GeneratedJsonAdapter(").append("NewPromptRemoteDto.Permissions").append(')')
  }
}
