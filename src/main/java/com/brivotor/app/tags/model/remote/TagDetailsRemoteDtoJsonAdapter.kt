/*
 * Converts the five-field tag details JSON object to and from TagDetailsRemoteDto for Moshi.
 * fromJson matches each key against options by index and stores the value in a nullable local.
 * Only after the object closes does it check that every field was present, so keys may come in any
 * order and unknown keys are skipped. toJson writes the five fields in a fixed order and rejects a
 * null value, leaving null handling to a nullSafe wrapper. The adapters for UUID, String and Int
 * are fetched once from the Moshi instance and reused for every call.
 */
package com.brivotor.app.tags.model.remote

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.util.UUID

class TagDetailsRemoteDtoJsonAdapter(moshi: Moshi) : JsonAdapter<TagDetailsRemoteDto>() {
  /**
   * The position of each name here is the index that selectName returns, so it must match the when
   * branches 0 to 4. Reordering this list without changing those branches would put values into
   * the wrong fields.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "type", "label",
      "count", "active_count")

  private val idAdapter: JsonAdapter<UUID> = moshi.adapter<UUID>(UUID::class.java, emptySet(), "id")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
      emptySet(), "type")

  /**
   * One Int adapter reads and writes both count and active_count.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter<Int>(Int::class.java,
      emptySet(), "count")

  override fun fromJson(reader: JsonReader): TagDetailsRemoteDto {
    var id: UUID? = null
    var type: String? = null
    var label: String? = null
    var count: Int? = null
    var activeCount: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit JSON null throws right away, while a key that never appears is caught only
        // after the loop.
        0 -> id = idAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        1 -> type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type",
            reader)
        2 -> label = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("label", "label",
            reader)
        3 -> count = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("count", "count",
            reader)
        // The snake_case key active_count is stored in the camelCase local activeCount and passed
        // back to the active_count constructor parameter.
        4 -> activeCount = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("active_count", "active_count", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Any field still null here was absent from the object. For example,
    // {"id":…,"type":"a","label":"b","count":3} gets past the loop but throws missingProperty for
    // active_count.
    return TagDetailsRemoteDto(
        id = id ?: throw Util.missingProperty("id", "id", reader),
        type = type ?: throw Util.missingProperty("type", "type", reader),
        label = label ?: throw Util.missingProperty("label", "label", reader),
        count = count ?: throw Util.missingProperty("count", "count", reader),
        active_count = activeCount ?: throw Util.missingProperty("active_count", "active_count",
            reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: TagDetailsRemoteDto?) {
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
    writer.name("count")
    intAdapter.toJson(writer, value_.count)
    writer.name("active_count")
    intAdapter.toJson(writer, value_.active_count)
    writer.endObject()
  }

  /**
   * The capacity 41 is the exact length: 21 for "GeneratedJsonAdapter(", 19 for the class name and
   * 1 for ')'.
   */
  override fun toString(): String = buildString(41) {
      append("GeneratedJsonAdapter(").append("TagDetailsRemoteDto").append(')')
    }
}
