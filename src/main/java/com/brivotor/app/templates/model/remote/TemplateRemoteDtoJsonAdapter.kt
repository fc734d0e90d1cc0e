/*
 * Converts TemplateRemoteDto to and from JSON with Moshi's streaming reader and writer. The
 * adapters for each property type are fetched once from the Moshi instance when this adapter is
 * built, then reused on every call. Reading collects each known key into a local, skips unknown
 * keys and builds the object only after the closing brace. Writing emits all eight keys in a fixed
 * order. The nested prompt, the roles map and the attachments list are handed to whatever adapters
 * Moshi supplies for those types.
 */
package com.brivotor.app.templates.model.remote

import com.brivotor.app.documents.model.remote.DocumentVersionRemoteDto
import org.threeten.bp.Instant
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.util.UUID

public class TemplateRemoteDtoJsonAdapter(moshi: Moshi) :
    JsonAdapter<TemplateRemoteDto>() {
  /**
   * The order of these names fixes the index that selectName returns, and the when-branches in
   * fromJson match on those indices. Inserting a name shifts every later branch number.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("template_guid", "name",
      "is_team_shared", "prompt", "created_by", "created_date", "roles", "attachments")

  /**
   * Shared by template_guid and created_by, since both are non-null UUIDs.
   */
  private val uuidAdapter: JsonAdapter<UUID> = moshi.adapter(UUID::class.java, emptySet(),
      "template_guid")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "name")

  /**
   * The primitive boolean class is requested because is_team_shared is declared non-null.
   */
  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
      emptySet(), "is_team_shared")

  private val promptValuesAdapter: JsonAdapter<TemplateRemoteDto.PromptValues> =
      moshi.adapter(TemplateRemoteDto.PromptValues::class.java, emptySet(), "prompt")

  private val dateAdapter: JsonAdapter<Instant> = moshi.adapter(Instant::class.java, emptySet(),
      "created_date")

  /**
   * The Map<String, Role> type is built at runtime because class literals lose their generic
   * arguments. Moshi then reads a JSON object whose keys become the map keys.
   */
  private val rolesAdapter: JsonAdapter<Map<String, TemplateRemoteDto.Role>?> =
      moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java,
      TemplateRemoteDto.Role::class.java), emptySet(), "roles")

  private val attachmentsAdapter: JsonAdapter<List<DocumentVersionRemoteDto>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, DocumentVersionRemoteDto::class.java),
      emptySet(), "attachments")

  public override fun toString(): String = "GeneratedJsonAdapter(TemplateRemoteDto)"

  /**
   * Each local starts as null, so a null after the loop means the key never appeared. A key that
   * appears twice keeps its last value.
   */
  public override fun fromJson(reader: JsonReader): TemplateRemoteDto {
    var templateGuid: UUID? = null
    var name: String? = null
    var isTeamShared: Boolean? = null
    var prompt: TemplateRemoteDto.PromptValues? = null
    var createdBy: UUID? = null
    var createdDate: Instant? = null
    var roles: Map<String, TemplateRemoteDto.Role>? = null
    var attachments: List<DocumentVersionRemoteDto>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A key that is present but holds a JSON null throws at once for any non-null property,
        // naming the key and the reader's path.
        0 -> templateGuid = uuidAdapter.fromJson(reader) ?: throw Util.unexpectedNull("template_guid",
            "template_guid", reader)
        1 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name",
            reader)
        2 -> isTeamShared = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("is_team_shared",
            "is_team_shared", reader)
        3 -> prompt = promptValuesAdapter.fromJson(reader) ?: throw Util.unexpectedNull("prompt",
            "prompt", reader)
        4 -> createdBy = uuidAdapter.fromJson(reader) ?: throw Util.unexpectedNull("created_by",
            "created_by", reader)
        5 -> createdDate = dateAdapter.fromJson(reader) ?: throw Util.unexpectedNull("created_date",
            "created_date", reader)
        // roles and attachments are nullable, so an explicit null and an absent key both leave
        // them null without error.
        6 -> roles = rolesAdapter.fromJson(reader)
        7 -> attachments = attachmentsAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // selectName leaves an unmatched name unread, so skipName must run before skipValue.
          // Together they drop a pair such as "version": 3 and let the loop move on.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Missing required keys are reported only here, after the whole object has been consumed. When
    // several are absent, the first in constructor order (template_guid, name, is_team_shared,
    // prompt, created_by, created_date) is the one thrown.
    return TemplateRemoteDto(
        template_guid = templateGuid ?: throw Util.missingProperty("template_guid", "template_guid",
            reader),
        name = name ?: throw Util.missingProperty("name", "name", reader),
        is_team_shared = isTeamShared ?: throw Util.missingProperty("is_team_shared", "is_team_shared",
            reader),
        prompt = prompt ?: throw Util.missingProperty("prompt", "prompt", reader),
        created_by = createdBy ?: throw Util.missingProperty("created_by", "created_by", reader),
        created_date = createdDate ?: throw Util.missingProperty("created_date", "created_date",
            reader),
        roles = roles,
        attachments = attachments
    )
  }

  public override fun toJson(writer: JsonWriter, value_: TemplateRemoteDto?): Unit {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Keys are written in declaration order whatever order they were read in. Unknown keys skipped
    // while reading are not carried over.
    writer.beginObject()
    writer.name("template_guid")
    uuidAdapter.toJson(writer, value_.template_guid)
    writer.name("name")
    stringAdapter.toJson(writer, value_.name)
    writer.name("is_team_shared")
    booleanAdapter.toJson(writer, value_.is_team_shared)
    writer.name("prompt")
    promptValuesAdapter.toJson(writer, value_.prompt)
    writer.name("created_by")
    uuidAdapter.toJson(writer, value_.created_by)
    writer.name("created_date")
    dateAdapter.toJson(writer, value_.created_date)
    writer.name("roles")
    rolesAdapter.toJson(writer, value_.roles)
    writer.name("attachments")
    attachmentsAdapter.toJson(writer, value_.attachments)
    writer.endObject()
  }
}
