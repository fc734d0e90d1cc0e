/*
 * Converts AttachmentVersionRemoteDto to and from a flat JSON object whose twelve keys match the
 * property names. fromJson stores each value in a local nullable variable while scanning the keys
 * in any order. It builds the object only after endObject, so checks for absent required keys
 * happen once the whole object has been read. toJson writes every key in a fixed order through the
 * same adapters, which are fetched from Moshi once per adapter instance and reused across calls.
 */
package com.brivotor.app.prompts.model.remote.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.util.UUID
import time.DateTime

class AttachmentVersionRemoteDtoJsonAdapter(moshi: Moshi) :
    JsonAdapter<AttachmentVersionRemoteDto>() {
  /**
   * Each key's position here is the index selectName returns, so the when branches 0 to 11 must
   * follow this exact order; inserting a key shifts every later branch.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("attachment_id",
      "version_id", "date_added", "user_id", "document_id", "file_name", "file_core", "file_ext",
      "length", "mime_type", "signature_configured", "signed")

  /**
   * One UUID adapter serves attachment_id, version_id, user_id and document_id for both reading
   * and writing, so a change to it affects all four.
   */
  private val uuidAdapter: JsonAdapter<UUID> = moshi.adapter(UUID::class.java, emptySet(),
      "attachment_id")

  private val dateAddedAdapter: JsonAdapter<DateTime> =
      moshi.adapter(DateTime::class.java, emptySet(), "date_added")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "file_name")

  /**
   * This adapter is requested for the primitive long type; length is required, so its result is
   * checked for null like the other required fields.
   */
  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType!!, emptySet(),
      "length")

  /**
   * Uses the same String lookup as stringAdapter, but is typed nullable because mime_type is
   * optional and a null value is kept rather than rejected.
   */
  private val mimeTypeAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "mime_type")

  /**
   * Uses the boxed Boolean type so that the optional signature_configured and signed properties
   * can hold null; both keys share this one adapter.
   */
  private val booleanAdapter: JsonAdapter<Boolean?> =
      moshi.adapter(Boolean::class.javaObjectType, emptySet(), "signature_configured")

  override fun fromJson(reader: JsonReader): AttachmentVersionRemoteDto {
    var attachmentId: UUID? = null
    var versionId: UUID? = null
    var dateAdded: DateTime? = null
    var userId: UUID? = null
    var documentId: UUID? = null
    var fileName: String? = null
    var fileCore: String? = null
    var fileExt: String? = null
    var length: Long? = null
    var mimeType: String? = null
    var signatureConfigured: Boolean? = null
    var signed: Boolean? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // For each required key, a JSON null throws immediately through unexpectedNull, naming the
        // key; a key that is absent altogether is caught later, when the object is built.
        0 -> attachmentId =
            uuidAdapter.fromJson(reader) ?: throw Util.unexpectedNull("attachment_id", "attachment_id",
                reader)
        1 -> versionId =
            uuidAdapter.fromJson(reader) ?: throw Util.unexpectedNull("version_id", "version_id",
                reader)
        2 -> dateAdded =
            dateAddedAdapter.fromJson(reader) ?: throw Util.unexpectedNull("date_added", "date_added",
                reader)
        3 -> userId =
            uuidAdapter.fromJson(reader) ?: throw Util.unexpectedNull("user_id", "user_id", reader)
        4 -> documentId =
            uuidAdapter.fromJson(reader) ?: throw Util.unexpectedNull("document_id", "document_id",
                reader)
        5 -> fileName =
            stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("file_name", "file_name", reader)
        6 -> fileCore =
            stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("file_core", "file_core", reader)
        7 -> fileExt =
            stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("file_ext", "file_ext", reader)
        8 -> length =
            longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("length", "length", reader)
        // Optional keys take whatever the adapter returns, including null, without any check.
        9 -> mimeType = mimeTypeAdapter.fromJson(reader)
        10 -> signatureConfigured = booleanAdapter.fromJson(reader)
        11 -> signed = booleanAdapter.fromJson(reader)
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Missing required keys are reported here in argument order, so an object lacking both
    // attachment_id and length fails on attachment_id first.
    return AttachmentVersionRemoteDto(
        attachment_id = attachmentId ?: throw Util.missingProperty("attachment_id", "attachment_id",
            reader),
        version_id = versionId ?: throw Util.missingProperty("version_id", "version_id",
            reader),
        date_added = dateAdded ?: throw Util.missingProperty("date_added", "date_added", reader),
        user_id = userId ?: throw Util.missingProperty("user_id", "user_id", reader),
        document_id = documentId ?: throw Util.missingProperty("document_id", "document_id",
            reader),
        file_name = fileName ?: throw Util.missingProperty("file_name", "file_name", reader),
        file_core = fileCore ?: throw Util.missingProperty("file_core", "file_core", reader),
        file_ext = fileExt ?: throw Util.missingProperty("file_ext", "file_ext", reader),
        length = length ?: throw Util.missingProperty("length", "length", reader),
        mime_type = mimeType,
        signature_configured = signatureConfigured,
        signed = signed
    )
  }

  override fun toJson(writer: JsonWriter, value_: AttachmentVersionRemoteDto?) {
    // The parameter is nullable only at the type level: a null value is refused here rather than
    // written as JSON null.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("attachment_id")
    uuidAdapter.toJson(writer, value_.attachment_id)
    writer.name("version_id")
    uuidAdapter.toJson(writer, value_.version_id)
    writer.name("date_added")
    dateAddedAdapter.toJson(writer, value_.date_added)
    writer.name("user_id")
    uuidAdapter.toJson(writer, value_.user_id)
    writer.name("document_id")
    uuidAdapter.toJson(writer, value_.document_id)
    writer.name("file_name")
    stringAdapter.toJson(writer, value_.file_name)
    writer.name("file_core")
    stringAdapter.toJson(writer, value_.file_core)
    writer.name("file_ext")
    stringAdapter.toJson(writer, value_.file_ext)
    writer.name("length")
    longAdapter.toJson(writer, value_.length)
    writer.name("mime_type")
    mimeTypeAdapter.toJson(writer, value_.mime_type)
    writer.name("signature_configured")
    booleanAdapter.toJson(writer, value_.signature_configured)
    writer.name("signed")
    booleanAdapter.toJson(writer, value_.signed)
    writer.endObject()
  }

  /**
   * The capacity of 48 is the exact length of the result: 21 characters for the prefix, 26 for the
   * class name and 1 for the closing bracket.
   */
  override fun toString(): String = buildString(48) {
      append("GeneratedJsonAdapter(").append("AttachmentVersionRemoteDto").append(')')
    }
}
