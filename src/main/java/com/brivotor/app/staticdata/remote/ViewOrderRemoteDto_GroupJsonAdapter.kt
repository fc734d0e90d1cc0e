/*
 * Reads and writes one ViewOrderRemoteDto.Group object with group_id, ordered_items and nested
 * groups. Only group_id is required; ordered_items and groups may be null or absent, and both
 * cases leave the property null. Nested groups are read through the List<Group> adapter obtained
 * from Moshi, which uses this Group adapter for each element, so the recursion follows whatever
 * depth the JSON has.
 */
package com.brivotor.app.staticdata.remote

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

@Suppress("unused")
internal class ViewOrderRemoteDto_GroupJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ViewOrderRemoteDto.Group>() {
  private val options: JsonReader.Options = JsonReader.Options.of("group_id",
      "ordered_items",
      "groups")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
      emptySet(), "group_id")

  private val orderedItemsAdapter: JsonAdapter<List<String>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java),
      emptySet(), "ordered_items")

  private val groupsAdapter: JsonAdapter<List<ViewOrderRemoteDto.Group>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, ViewOrderRemoteDto.Group::class.java),
      emptySet(), "groups")

  override fun fromJson(reader: JsonReader): ViewOrderRemoteDto.Group {
    var groupId: String? = null
    var orderedItems: List<String>? = null
    var groups: List<ViewOrderRemoteDto.Group>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
            groupId = stringAdapter.fromJson(reader)
            if (groupId == null) {
                throw Util.unexpectedNull("group_id", "group_id", reader)
            }
        }

        1 -> {
            orderedItems = orderedItemsAdapter.fromJson(reader)
        }

        2 -> {
            groups = groupsAdapter.fromJson(reader)
        }

        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Only group_id is checked, so {"group_id":"a"} yields a Group with both lists null.
    if (groupId == null) {
      throw Util.missingProperty("group_id", "group_id", reader)
    }
    return ViewOrderRemoteDto.Group(
        group_id = groupId,
        ordered_items = orderedItems,
        groups = groups)
  }

  override fun toJson(writer: JsonWriter, value_: ViewOrderRemoteDto.Group?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("group_id")
    stringAdapter.toJson(writer, value_.group_id)
    writer.name("ordered_items")
    // A null list is handed to the list adapter as is and becomes a JSON null, which the writer
    // may omit when it is not set to serialize nulls.
    orderedItemsAdapter.toJson(writer, value_.ordered_items)
    writer.name("groups")
    groupsAdapter.toJson(writer, value_.groups)
    writer.endObject()
  }

  override fun toString(): String {
    return buildString(46) {
      append("GeneratedJsonAdapter(").append("ViewOrderRemoteDto.Group").append(')') }
  }
}
