/*
 * Converts ProjectRemoteDto.DocumentRelation to and from a JSON object with the keys id and
 * relationship_type. On reading, both keys are required and must be non-null, and unknown keys are
 * skipped. toJson writes id and then relationship_type.
 */
package com.brivotor.app.projects.model.remote

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.util.UUID

class ProjectRemoteDto_DocumentRelationJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ProjectRemoteDto.DocumentRelation>() {
  /**
   * In fromJson, id maps to branch 0 and relationship_type maps to branch 1.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "relationship_type")

  private val uuidAdapter: JsonAdapter<UUID> = moshi.adapter(UUID::class.java,
      emptySet(), "id")

  /**
   * Requested for the primitive int class to match the non-null Int field.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
      emptySet(), "relationship_type")

  override fun fromJson(reader: JsonReader): ProjectRemoteDto.DocumentRelation {
    var id: UUID? = null
    var relationshipType: Int? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          id = uuidAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        }
        1 -> {
          // No range check is applied, so any integer the adapter accepts is kept as the
          // relationship type.
          relationshipType = intAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("relationship_type", "relationship_type", reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Both checks happen after endObject, and if both keys are missing, id is reported because it
    // is checked first.
    return ProjectRemoteDto.DocumentRelation(
        id = id ?: throw Util.missingProperty("id", "id", reader),
        relationship_type = relationshipType ?: throw Util.missingProperty("relationship_type",
            "relationship_type", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: ProjectRemoteDto.DocumentRelation?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    uuidAdapter.toJson(writer, value_.id)
    writer.name("relationship_type")
    intAdapter.toJson(writer, value_.relationship_type)
    writer.endObject()
  }

  /**
   * The label is 21 + 33 + 1 = 55 characters, which matches the capacity.
   */
  override fun toString(): String = buildString(55) {
      append("GeneratedJsonAdapter(").append("ProjectRemoteDto.DocumentRelation").append(')')
    }
}
