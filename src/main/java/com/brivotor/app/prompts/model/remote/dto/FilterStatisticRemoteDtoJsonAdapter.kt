/*
 * Converts JSON objects to and from FilterStatisticRemoteDto. fromJson maps the two keys by their
 * index in the options table and skips any other key. Both values are required: an explicit null
 * throws at once, and a missing key throws after the object closes. toJson always writes both keys
 * in table order.
 */
package com.brivotor.app.prompts.model.remote.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class FilterStatisticRemoteDtoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<FilterStatisticRemoteDto>() {
  /**
   * The branches in fromJson depend on this order: index 0 is type and index 1 is active_count.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("type",
      "active_count")

  private val typeAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "type")

  private val activeCountAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
      "active_count")

  /**
   * The capacity of 46 is 21 prefix characters, 24 for the class name and one parenthesis.
   */
  override fun toString(): String = buildString(46) {
      append("GeneratedJsonAdapter(").append("FilterStatisticRemoteDto").append(')') } 

  override fun fromJson(reader: JsonReader): FilterStatisticRemoteDto {
    var type: String? = null
    var activeCount: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // An unknown key and its value are both consumed, so the loop resumes at the next key.
          reader.skipName()
          reader.skipValue()
        }
        0 -> type = typeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type",
            reader)
        // A JSON null throws here. A value the Int adapter rejects throws from inside that
        // adapter.
        1 -> activeCount = activeCountAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("active_count", "active_count", reader)
      }
    }
    reader.endObject()
    // For example, an object holding only type passes the loop but throws missingProperty for
    // active_count here.
    return FilterStatisticRemoteDto(
        type = type ?: throw Util.missingProperty("type", "type", reader),
        active_count = activeCount ?: throw Util.missingProperty("active_count",
            "active_count", reader)
    )
  }

  /**
   * A null input throws; wrap this adapter with nullSafe() to write null.
   */
  override fun toJson(writer: JsonWriter, FilterStatisticRemoteDto: FilterStatisticRemoteDto?) {
    if (FilterStatisticRemoteDto == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("type")
    typeAdapter.toJson(writer, FilterStatisticRemoteDto.type)
    writer.name("active_count")
    activeCountAdapter.toJson(writer, FilterStatisticRemoteDto.active_count)
    writer.endObject()
  }
}
