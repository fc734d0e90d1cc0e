/*
 * Reads and writes ProjectRemoteDto as a JSON object of nine keys. The constructor asks Moshi once
 * for one adapter per value type, and both directions reuse them, so the UUID and String adapters
 * each serve two keys. fromJson walks the object key by key into nullable locals, then checks the
 * required keys after endObject, while relates_to and properties stay optional. toJson calls name
 * for all nine keys in a fixed order.
 */
package com.brivotor.app.projects.model.remote

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.util.UUID
import time.DateTime

class ProjectRemoteDtoJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ProjectRemoteDto>() {
  /**
   * The when in fromJson matches these positions, project_guid as 0 through properties as 8, so
   * reordering one side without the other puts values into the wrong fields.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("project_guid", "name",
      "description", "is_archived", "is_cancelled", "created_by", "created_date", "relates_to",
      "properties")

  /**
   * Requested once and shared by project_guid and created_by.
   */
  private val uuidAdapter: JsonAdapter<UUID> = moshi.adapter(UUID::class.java,
      emptySet(), "project_guid")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
      emptySet(), "name")

  /**
   * Requested for the primitive boolean class, and both is_archived and is_cancelled read through
   * it.
   */
  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
      emptySet(), "is_archived")

  private val dateAdapter: JsonAdapter<DateTime> = moshi.adapter(DateTime::class.java,
      emptySet(), "created_date")

  /**
   * The type is nullable because relates_to may be null in the DTO, and fromJson stores its result
   * without a null check.
   */
  private val relationsAdapter: JsonAdapter<ProjectRemoteDto.Relations?> = moshi.adapter(
      ProjectRemoteDto.Relations::class.java, emptySet(), "relates_to")

  /**
   * Types.newParameterizedType builds the List<PropertyValue> type, so Moshi resolves the list
   * elements through the PropertyValue adapter.
   */
  private val propertiesAdapter: JsonAdapter<List<ProjectRemoteDto.PropertyValue>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java,
          ProjectRemoteDto.PropertyValue::class.java), emptySet(), "properties")

  override fun fromJson(reader: JsonReader): ProjectRemoteDto {
    var projectGuid: UUID? = null
    var name: String? = null
    var description: String? = null
    var isArchived: Boolean? = null
    var isCanceled: Boolean? = null
    var createdBy: UUID? = null
    var createdDate: DateTime? = null
    var relationships: ProjectRemoteDto.Relations? = null
    var unassignedProperties: List<ProjectRemoteDto.PropertyValue>? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // Required keys reject an explicit JSON null right away, before the rest of the object is
        // read.
        0 -> {
          projectGuid = uuidAdapter.fromJson(reader)
              ?: throw Util.unexpectedNull("project_guid", "project_guid", reader)
        }
        1 -> {
          name = stringAdapter.fromJson(reader)
              ?: throw Util.unexpectedNull("name", "name", reader)
        }
        2 -> {
          description = stringAdapter.fromJson(reader)
              ?: throw Util.unexpectedNull("description", "description", reader)
        }
        3 -> {
          isArchived = booleanAdapter.fromJson(reader)
              ?: throw Util.unexpectedNull("is_archived", "is_archived", reader)
        }
        4 -> {
          isCanceled = booleanAdapter.fromJson(reader)
              ?: throw Util.unexpectedNull("is_cancelled", "is_cancelled", reader)
        }
        5 -> {
          createdBy = uuidAdapter.fromJson(reader)
              ?: throw Util.unexpectedNull("created_by", "created_by", reader)
        }
        6 -> {
          createdDate = dateAdapter.fromJson(reader)
              ?: throw Util.unexpectedNull("created_date", "created_date", reader)
        }
        // For the optional keys the result is kept as is, and a missing key leaves the local null,
        // which becomes null in the DTO.
        7 -> {
          relationships = relationsAdapter.fromJson(reader)
        }
        8 -> {
          unassignedProperties = propertiesAdapter.fromJson(reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // skipName above consumes the unmatched name, so this call discards its whole value,
          // nested objects included, and leaves the reader on the next key.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // The seven required keys are checked in this order and the first absent one throws: an object
    // lacking both created_by and created_date reports created_by.
    return ProjectRemoteDto(
        project_guid = projectGuid ?: throw Util.missingProperty("project_guid", "project_guid",
            reader),
        name = name ?: throw Util.missingProperty("name", "name", reader),
        description = description ?: throw Util.missingProperty("description", "description",
            reader),
        is_archived = isArchived ?: throw Util.missingProperty("is_archived", "is_archived", reader),
        is_cancelled = isCanceled ?: throw Util.missingProperty("is_cancelled", "is_cancelled",
            reader),
        created_by = createdBy ?: throw Util.missingProperty("created_by", "created_by", reader),
        created_date = createdDate ?: throw Util.missingProperty("created_date", "created_date",
            reader),
        relates_to = relationships,
        properties = unassignedProperties
    )
  }

  override fun toJson(writer: JsonWriter, value_: ProjectRemoteDto?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("project_guid")
    uuidAdapter.toJson(writer, value_.project_guid)
    writer.name("name")
    stringAdapter.toJson(writer, value_.name)
    writer.name("description")
    stringAdapter.toJson(writer, value_.description)
    writer.name("is_archived")
    booleanAdapter.toJson(writer, value_.is_archived)
    writer.name("is_cancelled")
    booleanAdapter.toJson(writer, value_.is_cancelled)
    writer.name("created_by")
    uuidAdapter.toJson(writer, value_.created_by)
    writer.name("created_date")
    dateAdapter.toJson(writer, value_.created_date)
    writer.name("relates_to")
    relationsAdapter.toJson(writer, value_.relates_to)
    writer.name("properties")
    propertiesAdapter.toJson(writer, value_.properties)
    writer.endObject()
  }

  /**
   * The label is 21 + 16 + 1 = 38 characters, so the capacity fits it exactly.
   */
  override fun toString(): String = buildString(38) {
      append("GeneratedJsonAdapter(").append("ProjectRemoteDto").append(')')
    }
}
