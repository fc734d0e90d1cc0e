/*
 * Maps TeamVisibilityRequestRemoteDto to and from a JSON object whose only property is the
 * required boolean team_visibility. Unknown keys are skipped when reading.
 */
package com.brivotor.app.pelteren.model.remote

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class TeamVisibilityRequestRemoteDtoJsonAdapter(moshi: Moshi) : JsonAdapter<TeamVisibilityRequestRemoteDto>() {
  val options: JsonReader.Options = JsonReader.Options.of("team_visibility")

  /**
   * Boolean::class.java is the primitive boolean class here, so the resolved adapter targets a
   * non-null value.
   */
  val teamVisibilityAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(), "team_visibility")

  override fun toString(): String = "GeneratedJsonAdapter(${"TeamVisibilityRequestRemoteDto"})"

  override fun fromJson(reader: JsonReader): TeamVisibilityRequestRemoteDto {
    var teamVisibility: Boolean? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }

        // A JSON null for this key ends parsing with a JsonDataException instead of being stored
        // as null.
        0 -> teamVisibility = teamVisibilityAdapter.fromJson(reader) ?: throw Util.unexpectedNull("team_visibility", "team_visibility", reader)
      }
    }
    reader.endObject()
    // teamVisibility is still null only when the key never appeared, which missingProperty
    // reports, so {} is rejected instead of defaulting to false.
    return TeamVisibilityRequestRemoteDto(
        team_visibility = teamVisibility ?: throw Util.missingProperty("team_visibility", "team_visibility",
            reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: TeamVisibilityRequestRemoteDto?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("team_visibility")
    teamVisibilityAdapter.toJson(writer, value_.team_visibility)
    writer.endObject()
  }
}
