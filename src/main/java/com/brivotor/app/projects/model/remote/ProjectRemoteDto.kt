/*
 * Holds a project record as exchanged in JSON, with property names that match the JSON keys
 * exactly, plus small nested records for related items and property values.
 */
package com.brivotor.app.projects.model.remote

import com.squareup.moshi.JsonClass
import java.util.UUID
import time.DateTime

/**
 * With generateAdapter = true, Moshi pairs each annotated type with the adapter class named after
 * it, such as ProjectRemoteDto_DocumentRelationJsonAdapter for a nested type.
 */
@JsonClass(generateAdapter = true)
data class ProjectRemoteDto(
  val project_guid: UUID,
  val name: String,
  val description: String,
  val is_archived: Boolean,
  val is_cancelled: Boolean,
  val created_by: UUID,
  val created_date: DateTime,
  val relates_to: Relations?,
  val properties: List<PropertyValue>?
) {

  @JsonClass(generateAdapter = true)
  data class Relations(
    val contacts: List<ConnectionRelation>?,
    val documents: List<DocumentRelation>?,
    val messages: List<PromptRelation>?
  )

  @JsonClass(generateAdapter = true)
  data class PropertyValue(
    val id: UUID,
    val value: String?
  )

  @JsonClass(generateAdapter = true)
  data class ConnectionRelation(
    val id: UUID
  )

  @JsonClass(generateAdapter = true)
  data class PromptRelation(
    val id: UUID
  )

  @JsonClass(generateAdapter = true)
  data class DocumentRelation(
    val id: UUID,
    val relationship_type: Int
  )
}
