/*
 * Converts UploadLimitsRemoteDto to and from JSON with three required keys: max_size as a long,
 * allowed_extensions as a string list and max_attachments as an int. Each key has its own adapter
 * from the shared Moshi, and the numbers use primitive long and int adapters. Values are held in
 * nullable locals while the object is read. The DTO is built only once all three have been found,
 * so a null value or any missing key ends reading with an exception.
 */
package com.brivotor.app.documents.model.remote

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class UploadLimitsRemoteDtoJsonAdapter(moshi: Moshi) : JsonAdapter<UploadLimitsRemoteDto>() {
  /**
   * Positions 0, 1 and 2 must line up with the when branches in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("max_size", "allowed_extensions",
      "max_attachments")

  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType,
      emptySet(), "max_size")

  private val allowedExtensionsAdapter: JsonAdapter<List<String>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
      "allowed_extensions")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(),
      "max_attachments")

  override fun fromJson(reader: JsonReader): UploadLimitsRemoteDto {
    // Boxed nullable locals let null stand for "not yet seen", which the primitive DTO fields
    // cannot express.
    var maxSize: Long? = null
    var allowedExtensions: List<String>? = null
    var maxAttachments: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> maxSize = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("max_size",
            "max_size", reader)
        1 -> allowedExtensions = allowedExtensionsAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("allowed_extensions", "allowed_extensions", reader)
        2 -> maxAttachments = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("max_attachments",
            "max_attachments", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // The checks run in field order, so {"max_attachments": 3} reports max_size as missing first.
    return UploadLimitsRemoteDto(
        max_size = maxSize ?: throw Util.missingProperty("max_size", "max_size", reader),
        allowed_extensions = allowedExtensions ?: throw Util.missingProperty("allowed_extensions",
            "allowed_extensions", reader),
        max_attachments = maxAttachments ?: throw Util.missingProperty("max_attachments",
            "max_attachments", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: UploadLimitsRemoteDto?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("max_size")
    longAdapter.toJson(writer, value_.max_size)
    writer.name("allowed_extensions")
    allowedExtensionsAdapter.toJson(writer, value_.allowed_extensions)
    writer.name("max_attachments")
    intAdapter.toJson(writer, value_.max_attachments)
    writer.endObject()
  }

  /**
   * 43 = 21 prefix characters + 21 type name characters + 1 parenthesis.
   */
  override fun toString(): String = buildString(43) {
      append("GeneratedJsonAdapter(").append("UploadLimitsRemoteDto").append(')') }
}
