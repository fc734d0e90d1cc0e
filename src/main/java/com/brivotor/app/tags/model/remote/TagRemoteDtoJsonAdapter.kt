/*
 * Converts the three-field tag JSON object to and from TagRemoteDto for Moshi. fromJson collects
 * id, type and label into nullable locals in whatever order they arrive and skips unknown keys.
 * After the object closes it throws if any of the three is missing. toJson always writes id, type
 * and label in that order.
 */
package com.brivotor.app.tags.model.remote

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.util.UUID

class TagRemoteDtoJsonAdapter(moshi: Moshi) : JsonAdapter<TagRemoteDto>() {
  /**
   * Index 0, 1 or 2 from selectName picks the when branch below, so this order and those branches
   * must change together.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "type", "label")

  private val idAdapter: JsonAdapter<UUID> = moshi.adapter<UUID>(UUID::class.java, emptySet(), "id")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
      emptySet(), "type")

  override fun fromJson(reader: JsonReader): TagRemoteDto {
    var id: UUID? = null
    var type: String? = null
    var label: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A key that is present but set to JSON null fails here, before the missing-field checks
        // run.
        0 -> id = idAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        1 -> type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type",
            reader)
        2 -> label = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("label", "label",
            reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A field that never appeared is still null here and throws missingProperty. For example,
    // {"id":…,"label":"x"} fails on type.
    return TagRemoteDto(
        id = id ?: throw Util.missingProperty("id", "id", reader),
        type = type ?: throw Util.missingProperty("type", "type", reader),
        label = label ?: throw Util.missingProperty("label", "label", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: TagRemoteDto?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    idAdapter.toJson(writer, value_.id)
    writer.name("type")
    stringAdapter.toJson(writer, value_.type)
    writer.name("label")
    stringAdapter.toJson(writer, value_.label)
    writer.endObject()
  }

  /**
   * The capacity 34 comes from 21 characters for the prefix, 12 for "TagRemoteDto" and 1 for ')'.
   */
  override fun toString(): String = buildString(34) {
      append("GeneratedJsonAdapter(").append("TagRemoteDto").append(')')
    }
}
