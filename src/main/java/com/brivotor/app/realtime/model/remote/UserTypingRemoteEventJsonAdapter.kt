/*
 * Reads and writes the typing event as a JSON object with the keys "active" and "userGuid". Both
 * fields are required: a JSON null throws as soon as it is read, and a missing key throws once the
 * object is closed. Unknown keys are skipped. toJson always writes "active" before "userGuid", and
 * the two delegate adapters come from the Moshi instance passed to the constructor.
 */
package com.brivotor.app.realtime.model.remote

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.util.UUID

public class UserTypingRemoteEventJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<UserTypingRemoteEvent>() {
  /**
   * Index 0 is "active" and index 1 is "userGuid", matching the branches in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("active", "userGuid")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
      emptySet(), "active")

  private val uuidAdapter: JsonAdapter<UUID> = moshi.adapter(UUID::class.java, emptySet(),
      "userGuid")

  public override fun fromJson(reader: JsonReader): UserTypingRemoteEvent {
    var active: Boolean? = null
    var userGuid: UUID? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // The delegate adapter can return null for a JSON null, so a null is turned into an error
        // here rather than passed on as a missing value.
        0 -> active = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("active", "active",
            reader)
        1 -> userGuid = uuidAdapter.fromJson(reader) ?: throw Util.unexpectedNull("userGuid",
            "userGuid", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Skipping the name and then the value keeps the reader aligned on the next key.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A repeated key keeps its last value. The missing-property checks run only after endObject,
    // so the whole object has been consumed before either one throws.
    return UserTypingRemoteEvent(
        active = active ?: throw Util.missingProperty("active", "active", reader), userGuid =
        userGuid ?: throw Util.missingProperty("userGuid", "userGuid", reader)
    )
  }

  /**
   * A null event is rejected rather than written as JSON null.
   */
  public override fun toJson(writer: JsonWriter, value_: UserTypingRemoteEvent?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("active")
    booleanAdapter.toJson(writer, value_.active)
    writer.name("userGuid")
    uuidAdapter.toJson(writer, value_.userGuid)
    writer.endObject()
  }

  /**
   * The capacity of 43 is the exact length of "GeneratedJsonAdapter(UserTypingRemoteEvent)".
   */
  public override fun toString(): String = buildString(43) {
      append("GeneratedJsonAdapter(").append("UserTypingRemoteEvent").append(')') }
}
