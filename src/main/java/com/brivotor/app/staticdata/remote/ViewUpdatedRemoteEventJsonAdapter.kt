/*
 * Reads and writes ViewUpdatedRemoteEvent as a single-property JSON object keyed viewId. fromJson
 * skips any other keys and fails if viewId is null or absent; toJson writes just that one name and
 * rejects a null event.
 */
package com.brivotor.app.staticdata.remote

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

@Suppress("unused")
internal class ViewUpdatedRemoteEventJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ViewUpdatedRemoteEvent>() {
  /**
   * The key is camelCase here, unlike the snake_case keys of the view order payloads, so a view_id
   * key would be skipped as unknown.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("viewId")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
      emptySet(), "viewId")

  override fun fromJson(reader: JsonReader): ViewUpdatedRemoteEvent {
    var viewId: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
            viewId = stringAdapter.fromJson(reader)
            if (viewId == null) {
                throw Util.unexpectedNull("viewId", "viewId", reader)
            }
        }

        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // For example {"view_id":"x"} reaches this point with viewId still null and throws a
    // missing-property error.
    if (viewId == null) {
      throw Util.missingProperty("viewId", "viewId", reader)
    }
    return ViewUpdatedRemoteEvent(
        viewId = viewId)
  }

  override fun toJson(writer: JsonWriter, value_: ViewUpdatedRemoteEvent?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("viewId")
    stringAdapter.toJson(writer, value_.viewId)
    writer.endObject()
  }

  override fun toString(): String {
    return buildString(44) {
      append("GeneratedJsonAdapter(").append("ViewUpdatedRemoteEvent").append(')') }
  }
}
