/*
 * Reads and writes TemplateRemoteDto.PromptValues as a JSON object through Moshi. Only type, title
 * and participants are required: each throws on a JSON null while reading and again at
 * construction if absent. The seven other keys fall back to null. One adapter instance is shared
 * by fields with the same declared type, so type and title reuse stringAdapter, and
 * related_connections, projects and tags reuse uuidListAdapter.
 */
package com.brivotor.app.templates.model.remote

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.util.UUID

public class TemplateRemoteDto_PromptValuesJsonAdapter(moshi: Moshi) :
    JsonAdapter<TemplateRemoteDto.PromptValues>() {
  /**
   * This order fixes the indices 0 to 9 matched in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("type", "title", "participants",
      "assigned", "extra_information", "related_connections", "projects", "tags", "attachments",
      "team_visible")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "type")

  /**
   * It has the same Java type as uuidListAdapter, but participants is declared non-null, so its
   * result is checked for null in fromJson, unlike the optional lists.
   */
  private val participantsAdapter: JsonAdapter<List<UUID>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, UUID::class.java), emptySet(),
      "participants")

  /**
   * Declared nullable, so a JSON null for assigned is stored as null instead of failing.
   */
  private val uuidAdapter: JsonAdapter<UUID?> = moshi.adapter(UUID::class.java, emptySet(),
      "assigned")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "extra_information")

  private val uuidListAdapter: JsonAdapter<List<UUID>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, UUID::class.java), emptySet(),
      "related_connections")

  private val documentsAdapter: JsonAdapter<List<TemplateRemoteDto.PromptDocument>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java,
      TemplateRemoteDto.PromptDocument::class.java), emptySet(), "attachments")

  /**
   * The boxed Boolean class is requested so that team_visible can hold null, unlike the primitive
   * used for is_team_shared in the parent adapter.
   */
  private val booleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
      emptySet(), "team_visible")

  public override fun toString(): String = "GeneratedJsonAdapter(TemplateRemoteDto.PromptValues)"

  /**
   * For example, {"type":"task","title":"Call","participants":[]} yields a PromptValues with an
   * empty participants list and all seven optional fields null. Dropping participants from that
   * input throws the missing-property error instead.
   */
  public override fun fromJson(reader: JsonReader): TemplateRemoteDto.PromptValues {
    var type: String? = null
    var title: String? = null
    var participants: List<UUID>? = null
    var assigned: UUID? = null
    var extraInformation: String? = null
    var relatedConnections: List<UUID>? = null
    var projects: List<UUID>? = null
    var tags: List<UUID>? = null
    var attachments: List<TemplateRemoteDto.PromptDocument>? = null
    var teamVisible: Boolean? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type",
            reader)
        1 -> title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title", "title",
            reader)
        2 -> participants = participantsAdapter.fromJson(reader) ?: throw Util.unexpectedNull("participants",
            "participants", reader)
        // Keys 3 to 9 store whatever their adapter returns, including null, so an explicit null
        // and an absent key end up identical.
        3 -> assigned = uuidAdapter.fromJson(reader)
        4 -> extraInformation = nullableStringAdapter.fromJson(reader)
        5 -> relatedConnections = uuidListAdapter.fromJson(reader)
        6 -> projects = uuidListAdapter.fromJson(reader)
        7 -> tags = uuidListAdapter.fromJson(reader)
        8 -> attachments = documentsAdapter.fromJson(reader)
        9 -> teamVisible = booleanAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // An unmatched name, such as a misspelled "titel", is consumed together with its value
          // so that hasNext can advance to the next pair.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Required fields are checked in the order type, title, participants, so the first absent one
    // decides the error that is thrown.
    return TemplateRemoteDto.PromptValues(
        type = type ?: throw Util.missingProperty("type", "type", reader),
        title = title ?: throw Util.missingProperty("title", "title", reader),
        participants = participants ?: throw Util.missingProperty("participants", "participants",
            reader),
        assigned = assigned,
        extra_information = extraInformation,
        related_connections = relatedConnections,
        projects = projects,
        tags = tags,
        attachments = attachments,
        team_visible = teamVisible
    )
  }

  public override fun toJson(writer: JsonWriter, value_: TemplateRemoteDto.PromptValues?): Unit {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // All ten keys are written in option order, and null optional values are passed to their field
    // adapters as they are.
    writer.beginObject()
    writer.name("type")
    stringAdapter.toJson(writer, value_.type)
    writer.name("title")
    stringAdapter.toJson(writer, value_.title)
    writer.name("participants")
    participantsAdapter.toJson(writer, value_.participants)
    writer.name("assigned")
    uuidAdapter.toJson(writer, value_.assigned)
    writer.name("extra_information")
    nullableStringAdapter.toJson(writer, value_.extra_information)
    writer.name("related_connections")
    uuidListAdapter.toJson(writer, value_.related_connections)
    writer.name("projects")
    uuidListAdapter.toJson(writer, value_.projects)
    writer.name("tags")
    uuidListAdapter.toJson(writer, value_.tags)
    writer.name("attachments")
    documentsAdapter.toJson(writer, value_.attachments)
    writer.name("team_visible")
    booleanAdapter.toJson(writer, value_.team_visible)
    writer.endObject()
  }
}
