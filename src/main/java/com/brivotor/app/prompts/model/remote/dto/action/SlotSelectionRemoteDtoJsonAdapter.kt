/*
 * Converts a slot-selection DTO to and from a JSON object with Moshi. fromJson gathers each known
 * key into a local nullable, skips unknown keys, and builds the DTO only after the closing brace.
 * toJson writes the five names in a fixed order. "done" and "can" are required booleans, while the
 * date and the two UUIDs are optional. The three delegate adapters are obtained once from the
 * Moshi instance passed to the constructor.
 */
package com.brivotor.app.prompts.model.remote.dto.action

import time.DateTime
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.util.UUID

public class SlotSelectionRemoteDtoJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<SlotSelectionRemoteDto>() {
  /**
   * Each name's index here is the branch number in fromJson's when, for example 0 for "done" and 4
   * for "selected_guid", so reordering this list changes which variable each key fills.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("done", "can", "date", "by",
      "selected_guid")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
      emptySet(), "done")

  private val dateAdapter: JsonAdapter<DateTime?> = moshi.adapter(DateTime::class.java,
      emptySet(), "date")

  /**
   * One UUID adapter serves both "by" and "selected_guid".
   */
  private val uuidAdapter: JsonAdapter<UUID?> = moshi.adapter(UUID::class.java, emptySet(), "by")

  public override fun fromJson(reader: JsonReader): SlotSelectionRemoteDto {
    var done: Boolean? = null
    var can: Boolean? = null
    var date: DateTime? = null
    var by: UUID? = null
    var selectedGuid: UUID? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null for "done" or "can" throws at once, but "date", "by" and "selected_guid"
        // accept null and stay null.
        0 -> done = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("done", "done",
            reader)
        1 -> can = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("can", "can",
            reader)
        2 -> date = dateAdapter.fromJson(reader)
        3 -> by = uuidAdapter.fromJson(reader)
        4 -> selectedGuid = uuidAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Both the name and its value must be consumed so the loop resumes at the next key.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // When a key repeats, the last value read wins. A missing "done" or "can" throws here, after
    // the whole object has been consumed, and absent optional keys simply stay null.
    return SlotSelectionRemoteDto(
        done = done ?: throw Util.missingProperty("done", "done", reader),
        can = can ?: throw Util.missingProperty("can", "can", reader),
        date = date,
        by = by,
        selected_guid = selectedGuid
    )
  }

  /**
   * A null DTO is rejected rather than written as JSON null.
   */
  public override fun toJson(writer: JsonWriter, value_: SlotSelectionRemoteDto?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("done")
    booleanAdapter.toJson(writer, value_.done)
    writer.name("can")
    booleanAdapter.toJson(writer, value_.can)
    writer.name("date")
    dateAdapter.toJson(writer, value_.date)
    writer.name("by")
    uuidAdapter.toJson(writer, value_.by)
    writer.name("selected_guid")
    uuidAdapter.toJson(writer, value_.selected_guid)
    writer.endObject()
  }

  /**
   * The capacity of 44 equals the length of the built text,
   * "GeneratedJsonAdapter(SlotSelectionRemoteDto)".
   */
  public override fun toString(): String = buildString(44) {
      append("GeneratedJsonAdapter(").append("SlotSelectionRemoteDto").append(')') }
}
