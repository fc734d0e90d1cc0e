/*
 * Reads and writes ViewOrderUpdateRemoteDto as a JSON object with view_id, group_id and
 * ordered_items. Every property is required: fromJson throws as soon as one is read as null, and
 * throws after the object ends if one never appeared. toJson writes the three names in a fixed
 * order and refuses a null value.
 */
package com.brivotor.app.staticdata.remote

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

@Suppress("unused")
internal class ViewOrderUpdateRemoteDtoJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ViewOrderUpdateRemoteDto>() {
  private val options: JsonReader.Options = JsonReader.Options.of("view_id",
      "group_id",
      "ordered_items")

  /**
   * The name passed here is view_id, yet the same adapter also reads and writes group_id.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
      emptySet(), "view_id")

  private val orderedItemsAdapter: JsonAdapter<List<String>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java),
      emptySet(), "ordered_items")

  override fun fromJson(reader: JsonReader): ViewOrderUpdateRemoteDto {
    var viewId: String? = null
    var groupId: String? = null
    var orderedItems: List<String>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName matches against options, so 0, 1 and 2 are view_id, group_id and ordered_items,
      // and -1 covers any other key.
      when (reader.selectName(options)) {
        0 -> {
            viewId = stringAdapter.fromJson(reader)
            if (viewId == null) {
                throw Util.unexpectedNull("view_id", "view_id", reader)
            }
        }

        1 -> {
            groupId = stringAdapter.fromJson(reader)
            if (groupId == null) {
                throw Util.unexpectedNull("group_id", "group_id", reader)
            }
        }

        2 -> {
            orderedItems = orderedItemsAdapter.fromJson(reader)
            // An empty array is accepted and yields an empty list; only a JSON null fails here.
            if (orderedItems == null) {
                throw Util.unexpectedNull("ordered_items", "ordered_items", reader)
            }
        }

        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // skipName must come before skipValue so the reader moves past both the unknown key and
          // its whole value, nested or not.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // The checks run in declaration order, so an object missing several fields reports view_id
    // first; for example {"ordered_items":[]} fails on view_id.
    if (viewId == null) {
      throw Util.missingProperty("view_id", "view_id", reader)
    }
    if (groupId == null) {
      throw Util.missingProperty("group_id", "group_id", reader)
    }
    if (orderedItems == null) {
      throw Util.missingProperty("ordered_items", "ordered_items", reader)
    }
    return ViewOrderUpdateRemoteDto(
        view_id = viewId,
        group_id = groupId,
        ordered_items = orderedItems)
  }

  override fun toJson(writer: JsonWriter, value_: ViewOrderUpdateRemoteDto?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("view_id")
    stringAdapter.toJson(writer, value_.view_id)
    writer.name("group_id")
    stringAdapter.toJson(writer, value_.group_id)
    writer.name("ordered_items")
    orderedItemsAdapter.toJson(writer, value_.ordered_items)
    writer.endObject()
  }

  override fun toString(): String {
    return buildString(46) {
      append("GeneratedJsonAdapter(").append("ViewOrderUpdateRemoteDto").append(')') }
  }
}
