/*
 * Serializes DueDateRequestRemoteDto as a JSON object with one "due_date" key and parses it back.
 * The Kotlin property keeps the snake_case name of the JSON key, while the parser's local variable
 * is dueDate. The option list and the writer.name call carry the wire name. A missing key produces
 * a DTO whose due date is null.
 */
package com.brivotor.app.pelteren.model.remote

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import org.threeten.bp.Instant

class DueDateRequestRemoteDtoJsonAdapter(moshi: Moshi) :
    JsonAdapter<DueDateRequestRemoteDto>() {
  private val options: JsonReader.Options = JsonReader.Options.of("due_date")

  /**
   * Parsing of Instant is left to the adapter the Moshi instance supplies for that class.
   */
  private val dueDateAdapter: JsonAdapter<Instant?> = moshi.adapter<Instant?>(Instant::class.java,
      emptySet(), "due_date")

  override fun toString(): String = "GeneratedJsonAdapter(" + "DueDateRequestRemoteDto" + ")"

  override fun fromJson(reader: JsonReader): DueDateRequestRemoteDto {
    // Starts as null so that an object without "due_date" still builds a valid DTO.
    var dueDate: Instant? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> dueDate = dueDateAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return DueDateRequestRemoteDto(
        due_date = dueDate
    )
  }

  override fun toJson(writer: JsonWriter, value_: DueDateRequestRemoteDto?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("due_date")
    dueDateAdapter.toJson(writer, value_.due_date)
    writer.endObject()
  }
}
