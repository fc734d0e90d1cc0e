/*
 * Converts between a JSON object with keys id and name and ProjectPropertyRemoteDto, in both
 * directions through Moshi. fromJson collects each known key into a local, skips unknown keys, and
 * builds the object only after the closing brace. toJson writes both keys in the order id, name.
 */
package com.brivotor.app.projects.model.remote

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.util.UUID

class ProjectPropertyRemoteDtoJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ProjectPropertyRemoteDto>() {
  /**
   * Positions in this list are the numbers the when in fromJson matches: id is 0 and name is 1.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "name")

  private val uuidAdapter: JsonAdapter<UUID> = moshi.adapter(UUID::class.java,
      emptySet(), "id")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
      emptySet(), "name")

  override fun fromJson(reader: JsonReader): ProjectPropertyRemoteDto {
    var id: UUID? = null
    var name: String? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // A JSON null for a key that is present fails at once, while a repeated key simply
          // overwrites the earlier value.
          id = uuidAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        }
        1 -> {
          name = stringAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("name", "name", reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Absent keys are caught only here, after endObject, so the order of keys in the input never
    // matters.
    return ProjectPropertyRemoteDto(
        id = id ?: throw Util.missingProperty("id", "id", reader),
        name = name ?: throw Util.missingProperty("name", "name", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: ProjectPropertyRemoteDto?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    uuidAdapter.toJson(writer, value_.id)
    writer.name("name")
    stringAdapter.toJson(writer, value_.name)
    writer.endObject()
  }

  /**
   * The label is 21 + 24 + 1 = 46 characters, so the builder's initial capacity fits it exactly.
   */
  override fun toString(): String = buildString(46) {
      append("GeneratedJsonAdapter(").append("ProjectPropertyRemoteDto").append(')')
    }
}
