/*
 * Maps AttachRequestRemoteDto to and from a JSON object whose "documents" key holds an array of
 * UUIDs. The list adapter is built from a parameterized List<UUID> type, so Moshi converts the
 * elements through its UUID adapter. Parsing requires the key to be present and non-null, while an
 * empty array is accepted as an empty list.
 */
package com.brivotor.app.pelteren.model.remote

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.util.UUID

class AttachRequestRemoteDtoJsonAdapter(moshi: Moshi) :
    JsonAdapter<AttachRequestRemoteDto>() {
  private val options: JsonReader.Options = JsonReader.Options.of("documents")

  /**
   * Types.newParameterizedType is needed because List::class.java alone does not carry the UUID
   * element type at runtime.
   */
  private val documentsAdapter: JsonAdapter<List<UUID>> =
      moshi.adapter<List<UUID>>(Types.newParameterizedType(List::class.java, UUID::class.java),
      emptySet(), "documents")

  override fun toString(): String = "GeneratedJsonAdapter(" + "AttachRequestRemoteDto" + ")"

  override fun fromJson(reader: JsonReader): AttachRequestRemoteDto {
    var documents: List<UUID>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> documents = documentsAdapter.fromJson(reader) ?: throw Util.unexpectedNull("documents",
            "documents", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // documents is still null here only when the key never appeared, since a JSON null is already
    // rejected inside the loop.
    return AttachRequestRemoteDto(
        documents = documents ?: throw Util.missingProperty("documents", "documents", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: AttachRequestRemoteDto?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("documents")
    documentsAdapter.toJson(writer, value_.documents)
    writer.endObject()
  }
}
