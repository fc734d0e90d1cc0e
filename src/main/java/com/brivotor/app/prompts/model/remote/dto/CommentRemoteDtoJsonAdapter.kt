/*
 * Converts JSON objects to and from CommentRemoteDto using Moshi's streaming reader and writer.
 * The field adapters are looked up once from the supplied Moshi when this adapter is built, and
 * every call reuses them. fromJson matches each key to its index in a fixed options table and
 * keeps each value in a local nullable slot. It builds the DTO only after the object closes.
 * Required fields throw as soon as they hold an explicit JSON null, and throw again after the
 * object closes if their key never appeared. toJson writes the same eleven keys in table order.
 */
package com.brivotor.app.prompts.model.remote.dto

import java.util.UUID

import org.threeten.bp.Instant

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * Keeps no mutable state between calls, so one instance can serve repeated reads and writes. The
 * Moshi argument is used only while the fields below are initialised.
 */
class CommentRemoteDtoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<CommentRemoteDto>() {
  /**
   * Each name's position is the index that selectName returns, so the numbered branches in
   * fromJson depend on this order. Inserting a name shifts every later branch number.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("comment_id", "type", "text", "created", "sender",
      "target", "is_sender", "is_target", "edited", "editable_until", "metadata")

  /**
   * Also used for the sender key, because both keys are non-null UUIDs.
   */
  private val commentIdAdapter: JsonAdapter<UUID> = moshi.adapter(UUID::class.java, emptySet(),
      "comment_id")

  private val typeAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "type")

  private val textAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "text")

  private val createdAdapter: JsonAdapter<Instant> = moshi.adapter(Instant::class.java, emptySet(),"created")

  private val targetAdapter: JsonAdapter<UUID?> = moshi.adapter(UUID::class.java, emptySet(),"target")

  /**
   * Serves both is_sender and is_target. The name argument only labels the lookup if Moshi cannot
   * supply an adapter.
   */
  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(),"is_sender")

  /**
   * Also used for editable_until.
   */
  private val editedAdapter: JsonAdapter<Instant?> = moshi.adapter(Instant::class.java, emptySet(),"edited")

  private val metadataAdapter: JsonAdapter<CommentMetadataRemoteDto?> = moshi.adapter<CommentMetadataRemoteDto>(CommentMetadataRemoteDto::class.java, emptySet(),"metadata")

  /**
   * The capacity of 38 is the exact length: 21 characters of prefix, 16 of the class name and one
   * closing parenthesis.
   */
  override fun toString(): String = buildString(38) {
      append("GeneratedJsonAdapter(").append("CommentRemoteDto").append(')') } 

  override fun fromJson(reader: JsonReader): CommentRemoteDto {
    // Every slot starts null, so after the loop a null slot means the key was absent or, for
    // nullable fields only, was explicitly null.
    var commentId: UUID? = null
    var type: String? = null
    var text: String? = null
    var created: Instant? = null
    var sender: UUID? = null
    var target: UUID? = null
    var isSender: Boolean? = null
    var isTarget: Boolean? = null
    var edited: Instant? = null
    var editableUntil: Instant? = null
    var metadata: CommentMetadataRemoteDto? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // If a key repeats, the later value overwrites the earlier one.
      when (reader.selectName(options)) {
        -1 -> {
          // An unknown key is consumed with its value so the reader stays positioned at the next
          // key.
          reader.skipName()
          reader.skipValue()
        }
        // An explicit JSON null for a required field throws here. The error names the key and
        // gives the reader's current path.
        0 -> commentId = commentIdAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("comment_id", "comment_id", reader)
        1 -> type = typeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type",
            reader)
        // Nullable fields accept either null or absence without error.
        2 -> text = textAdapter.fromJson(reader)
        3 -> created = createdAdapter.fromJson(reader) ?: throw Util.unexpectedNull("created",
            "created", reader)
        4 -> sender = commentIdAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("sender", "sender", reader)
        5 -> target = targetAdapter.fromJson(reader)
        6 -> isSender = booleanAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("is_sender", "is_sender", reader)
        7 -> isTarget = booleanAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("is_target", "is_target", reader)
        8 -> edited = editedAdapter.fromJson(reader)
        9 -> editableUntil = editedAdapter.fromJson(reader)
        10 -> metadata = metadataAdapter.fromJson(reader)
      }
    }
    // The object is closed before validation, so a missing-key error is raised only after the
    // whole object has been read.
    reader.endObject()
    // Arguments are checked in order. For example, an object holding only comment_id and type
    // throws missingProperty for created before sender is ever checked.
    return CommentRemoteDto(
        comment_id = commentId ?: throw Util.missingProperty("comment_id", "comment_id",
            reader),
        type = type ?: throw Util.missingProperty("type", "type", reader),
        text = text,
        created = created ?: throw Util.missingProperty("created", "created", reader),
        sender = sender ?: throw Util.missingProperty("sender", "sender", reader),
        target = target,
        is_sender = isSender ?: throw Util.missingProperty("is_sender", "is_sender",
            reader),
        is_target = isTarget ?: throw Util.missingProperty("is_target", "is_target",
            reader),
        edited = edited,
        editable_until = editableUntil,
        metadata = metadata
    )
  }

  /**
   * A null input throws instead of writing JSON null, so callers that need to write nulls must
   * wrap this adapter with nullSafe().
   */
  override fun toJson(writer: JsonWriter, CommentRemoteDto: CommentRemoteDto?) {
    if (CommentRemoteDto == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    // Every call writes all eleven keys. The text, target, edited, editable_until and metadata
    // values are passed to their adapters even when they are null.
    writer.name("comment_id")
    commentIdAdapter.toJson(writer, CommentRemoteDto.comment_id)
    writer.name("type")
    typeAdapter.toJson(writer, CommentRemoteDto.type)
    writer.name("text")
    textAdapter.toJson(writer, CommentRemoteDto.text)
    writer.name("created")
    createdAdapter.toJson(writer, CommentRemoteDto.created)
    writer.name("sender")
    commentIdAdapter.toJson(writer, CommentRemoteDto.sender)
    writer.name("target")
    targetAdapter.toJson(writer, CommentRemoteDto.target)
    writer.name("is_sender")
    booleanAdapter.toJson(writer, CommentRemoteDto.is_sender)
    writer.name("is_target")
    booleanAdapter.toJson(writer, CommentRemoteDto.is_target)
    writer.name("edited")
    editedAdapter.toJson(writer, CommentRemoteDto.edited)
    writer.name("editable_until")
    editedAdapter.toJson(writer, CommentRemoteDto.editable_until)
    writer.name("metadata")
    metadataAdapter.toJson(writer, CommentRemoteDto.metadata)
    writer.endObject()
  }
}
