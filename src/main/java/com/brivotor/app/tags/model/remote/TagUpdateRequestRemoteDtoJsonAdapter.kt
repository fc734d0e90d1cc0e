/*
 * Converts TagUpdateRequestRemoteDto to and from a JSON object for Moshi. label must be present
 * and non-null, while type may be missing or null. fromJson skips unknown keys and checks label
 * only after the object closes. toJson writes label and then type, and throws on a null value.
 */
package com.brivotor.app.tags.model.remote

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class TagUpdateRequestRemoteDtoJsonAdapter(moshi: Moshi) : JsonAdapter<TagUpdateRequestRemoteDto>()
    {
  private val options: JsonReader.Options = JsonReader.Options.of("label", "type")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
      emptySet(), "label")

  /**
   * This adapter accepts JSON null, unlike stringAdapter, so a null type is valid input.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java,
      emptySet(), "type")

  override fun fromJson(reader: JsonReader): TagUpdateRequestRemoteDto {
    var label: String? = null
    var type: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> label = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("label", "label",
            reader)
        // Both an explicit null and an absent type key leave type null, and neither one throws.
        1 -> type = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return TagUpdateRequestRemoteDto(
        label = label ?: throw Util.missingProperty("label", "label", reader),
        type = type
    )
  }

  override fun toJson(writer: JsonWriter, value_: TagUpdateRequestRemoteDto?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("label")
    stringAdapter.toJson(writer, value_.label)
    // The type key is always written. When type is null, whether the pair appears in the output
    // depends on the writer's serializeNulls setting.
    writer.name("type")
    nullableStringAdapter.toJson(writer, value_.type)
    writer.endObject()
  }

  /**
   * The capacity 47 comes from 21 characters for the prefix, 25 for the class name and 1 for ')'.
   */
  override fun toString(): String = buildString(47) {
      append("GeneratedJsonAdapter(").append("TagUpdateRequestRemoteDto").append(')')
    }
}
