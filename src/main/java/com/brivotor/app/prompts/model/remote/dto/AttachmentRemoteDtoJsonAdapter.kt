/*
 * Reads and writes AttachmentRemoteDto as a JSON object with the keys document_id and versions.
 * UUID values and the version list go through adapters taken from the Moshi instance once, at
 * construction. Decoding requires document_id and leaves versions null when the key is absent.
 */
package com.brivotor.app.prompts.model.remote.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.util.UUID

class AttachmentRemoteDtoJsonAdapter(moshi: Moshi) : JsonAdapter<AttachmentRemoteDto>() {
  private val options: JsonReader.Options = JsonReader.Options.of("document_id", "versions")

  private val uuidAdapter: JsonAdapter<UUID> = moshi.adapter(UUID::class.java, emptySet(), "document_id")

  private val versionsAdapter: JsonAdapter<List<AttachmentVersionRemoteDto>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, AttachmentVersionRemoteDto::class.java), emptySet(),
      "versions")

  override fun fromJson(reader: JsonReader): AttachmentRemoteDto {
    var documentId: UUID? = null
    var versions: List<AttachmentVersionRemoteDto>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns the key's index in options, so 0 is document_id and 1 is versions. It
      // returns -1 for a key not listed there; that name is left unread and must be skipped along
      // with its value. A repeated key overwrites the earlier value.
      when (reader.selectName(options)) {
        0 -> documentId = uuidAdapter.fromJson(reader) ?: throw Util.unexpectedNull("document_id", "document_id", reader)
        1 -> versions = versionsAdapter.fromJson(reader)
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // An explicit null for document_id already threw inside the loop, while an absent document_id
    // is only detected here, after the whole object has been read.
    return AttachmentRemoteDto(
        versions = versions,
        document_id = documentId ?: throw Util.missingProperty("document_id", "document_id", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: AttachmentRemoteDto?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("document_id")
    uuidAdapter.toJson(writer, value_.document_id)
    writer.name("versions")
    versionsAdapter.toJson(writer, value_.versions)
    writer.endObject()
  }

  override fun toString(): String = buildString(41) {
      append("GeneratedJsonAdapter(").append("AttachmentRemoteDto").append(')')
    }
}
