/*
 * Converts ProjectRemoteDto.ConnectionRelation to and from a JSON object with a single id key.
 * fromJson ignores any other keys and requires id to be present and non-null. toJson writes only
 * id and refuses a null value.
 */
package com.brivotor.app.projects.model.remote

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.util.UUID

class ProjectRemoteDto_ConnectionRelationJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ProjectRemoteDto.ConnectionRelation>() {
  private val options: JsonReader.Options = JsonReader.Options.of("id")

  private val uuidAdapter: JsonAdapter<UUID> = moshi.adapter(UUID::class.java,
      emptySet(), "id")

  override fun fromJson(reader: JsonReader): ProjectRemoteDto.ConnectionRelation {
    var id: UUID? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // A repeated id overwrites the earlier one, so the last occurrence wins.
          id = uuidAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Reaching this point without an id, as with an empty object {}, throws instead of building
    // the relation.
    return ProjectRemoteDto.ConnectionRelation(
        id = id ?: throw Util.missingProperty("id", "id", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: ProjectRemoteDto.ConnectionRelation?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    uuidAdapter.toJson(writer, value_.id)
    writer.endObject()
  }

  /**
   * The label is 21 + 35 + 1 = 57 characters, which matches the capacity.
   */
  override fun toString(): String = buildString(57) {
      append("GeneratedJsonAdapter(").append("ProjectRemoteDto.ConnectionRelation").append(')')
    }
}
