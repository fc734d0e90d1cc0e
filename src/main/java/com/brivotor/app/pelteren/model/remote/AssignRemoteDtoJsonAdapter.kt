/*
 * Reads and writes AssignRemoteDto as a JSON object with a single "assignee" key. Converting the
 * UUID is left to whatever UUID adapter the Moshi instance supplies. Since assignee is nullable, a
 * missing key yields a DTO with a null assignee rather than an error.
 */
package com.brivotor.app.pelteren.model.remote

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.util.UUID

class AssignRemoteDtoJsonAdapter(moshi: Moshi) : JsonAdapter<AssignRemoteDto>() {
  private val options: JsonReader.Options = JsonReader.Options.of("assignee")

  private val assigneeAdapter: JsonAdapter<UUID?> = moshi.adapter<UUID?>(UUID::class.java,
      emptySet(), "assignee")

  override fun toString(): String = "GeneratedJsonAdapter(" + "AssignRemoteDto" + ")"

  override fun fromJson(reader: JsonReader): AssignRemoteDto {
    var assignee: UUID? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> assignee = assigneeAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // skipValue must follow skipName so the reader lands on the next key, even when the
          // skipped value is a nested object or array.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return AssignRemoteDto(
        assignee = assignee
    )
  }

  override fun toJson(writer: JsonWriter, value_: AssignRemoteDto?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("assignee")
    assigneeAdapter.toJson(writer, value_.assignee)
    writer.endObject()
  }
}
