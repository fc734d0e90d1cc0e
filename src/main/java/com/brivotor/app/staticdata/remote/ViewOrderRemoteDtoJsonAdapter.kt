/*
 * Reads and writes ViewOrderRemoteDto as a JSON object with view_id and groups, passing the string
 * to Moshi's String adapter and the list to its List<Group> adapter. Both properties are required:
 * an explicit null fails as soon as it is read, and a missing one fails only after the whole
 * object has been consumed.
 */
package com.brivotor.app.staticdata.remote

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

@Suppress("unused")
internal class ViewOrderRemoteDtoJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ViewOrderRemoteDto>() {
  /**
   * Positions in this list are the indexes selectName returns below, so reordering the names means
   * reordering the when branches.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("view_id",
      "groups")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
      emptySet(), "view_id")

  private val groupsAdapter: JsonAdapter<List<ViewOrderRemoteDto.Group>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, ViewOrderRemoteDto.Group::class.java),
      emptySet(), "groups")

  override fun fromJson(reader: JsonReader): ViewOrderRemoteDto {
    var viewId: String? = null
    var groups: List<ViewOrderRemoteDto.Group>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // A repeated key overwrites the earlier value, so the last occurrence wins.
      when (reader.selectName(options)) {
        0 -> {
            viewId = stringAdapter.fromJson(reader)
            if (viewId == null) {
                throw Util.unexpectedNull("view_id", "view_id", reader)
            }
        }

        1 -> {
            groups = groupsAdapter.fromJson(reader)
            if (groups == null) {
                throw Util.unexpectedNull("groups", "groups", reader)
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
    // These checks run after endObject so a key may appear anywhere in the object; for example
    // {"groups":[]} alone fails here because view_id is missing.
    if (viewId == null) {
      throw Util.missingProperty("view_id", "view_id", reader)
    }
    if (groups == null) {
      throw Util.missingProperty("groups", "groups", reader)
    }
    return ViewOrderRemoteDto(
        view_id = viewId,
        groups = groups)
  }

  /**
   * A null value is rejected rather than written as JSON null; a caller that wants null output
   * must wrap the adapter with nullSafe().
   */
  override fun toJson(writer: JsonWriter, value_: ViewOrderRemoteDto?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("view_id")
    stringAdapter.toJson(writer, value_.view_id)
    writer.name("groups")
    groupsAdapter.toJson(writer, value_.groups)
    writer.endObject()
  }

  override fun toString(): String {
    return buildString(40) {
      append("GeneratedJsonAdapter(").append("ViewOrderRemoteDto").append(')') }
  }
}
