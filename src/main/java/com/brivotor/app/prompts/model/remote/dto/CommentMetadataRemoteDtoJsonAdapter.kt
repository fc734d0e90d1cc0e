/*
 * Reads and writes CommentMetadataRemoteDto as a JSON object with two optional UUID-array keys,
 * attachments and attachmentsVersions. Both keys are decoded and encoded through one shared list
 * adapter. Neither key is required, so an empty object yields both properties as null.
 */
package com.brivotor.app.prompts.model.remote.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.util.UUID

class CommentMetadataRemoteDtoJsonAdapter(moshi: Moshi) :
    JsonAdapter<CommentMetadataRemoteDto>() {
  private val options: JsonReader.Options = JsonReader.Options.of("attachments",
      "attachmentsVersions")

  private val uuidListAdapter: JsonAdapter<List<UUID>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, UUID::class.java), emptySet(), "attachments")

  override fun fromJson(reader: JsonReader): CommentMetadataRemoteDto {
    var attachments: List<UUID>? = null
    var attachmentsVersions: List<UUID>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // Index 0 is attachments and 1 is attachmentsVersions, following their order in options.
      // Unknown keys are skipped together with their values, and a repeated key overwrites the
      // earlier value.
      when (reader.selectName(options)) {
        0 -> attachments = uuidListAdapter.fromJson(reader)
        1 -> attachmentsVersions = uuidListAdapter.fromJson(reader)
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return CommentMetadataRemoteDto(
        attachments = attachments,
        attachmentsVersions = attachmentsVersions
    )
  }

  override fun toJson(writer: JsonWriter, value_: CommentMetadataRemoteDto?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("attachments")
    uuidListAdapter.toJson(writer, value_.attachments)
    writer.name("attachmentsVersions")
    uuidListAdapter.toJson(writer, value_.attachmentsVersions)
    writer.endObject()
  }

  /**
   * The capacity of 46 is 21 characters for the prefix, 24 for the class name and 1 for the
   * closing bracket.
   */
  override fun toString(): String = buildString(46) {
      append("GeneratedJsonAdapter(").append("CommentMetadataRemoteDto").append(')')
    }
}
