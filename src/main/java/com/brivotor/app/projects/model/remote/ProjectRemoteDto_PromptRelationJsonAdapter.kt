/*
 * Converts ProjectRemoteDto.PromptRelation to and from a JSON object whose only known key is id.
 * fromJson reads keys in a loop, skipping any others, and checks for id only after the object
 * closes. toJson writes the single id key.
 */
package com.brivotor.app.projects.model.remote

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.util.UUID

class ProjectRemoteDto_PromptRelationJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ProjectRemoteDto.PromptRelation>() {
  private val options: JsonReader.Options = JsonReader.Options.of("id")

  private val uuidAdapter: JsonAdapter<UUID> = moshi.adapter(UUID::class.java,
      emptySet(), "id")

  override fun fromJson(reader: JsonReader): ProjectRemoteDto.PromptRelation {
    var id: UUID? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // An explicit null for id throws here, not at the missing-key check below.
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
    return ProjectRemoteDto.PromptRelation(
        id = id ?: throw Util.missingProperty("id", "id", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: ProjectRemoteDto.PromptRelation?) {
    if (value_ == null) {
      // A null relation cannot be written directly, so callers that need nulls wrap this adapter
      // with nullSafe(), as the message says.
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    uuidAdapter.toJson(writer, value_.id)
    writer.endObject()
  }

  /**
   * The label is 21 + 31 + 1 = 53 characters.
   */
  override fun toString(): String = buildString(53) {
      append("GeneratedJsonAdapter(").append("ProjectRemoteDto.PromptRelation").append(')')
    }
}
