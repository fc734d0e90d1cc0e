/*
 * Moshi-mapped shape of a document's details: a required id and versions list, optional direct and
 * implicit tag lists, and optional relation groups whose entries carry only a UUID. Field names
 * are the snake_case JSON keys themselves.
 */
package com.brivotor.app.documents.model.remote

import com.brivotor.app.tags.model.remote.TagRemoteDto
import com.squareup.moshi.JsonClass
import java.util.UUID

@JsonClass(generateAdapter = true)
data class DocumentDetailsRemoteDto(
  val document_id: UUID,
  val related_tags: List<TagRemoteDto>?,
  val implicitly_related_tags: List<TagRemoteDto>?,
  val versions: List<DocumentVersionRemoteDto>,
  val relations: Relations?,
) {

  /**
   * Each of the three groups may be null on its own, whether the key is absent or holds an
   * explicit null.
   */
  @JsonClass(generateAdapter = true)
  data class Relations(
    val connections: List<ConnectionRelation>?,
    val projects: List<ProjectRelation>?,
    val prompts: List<PromptRelation>?,
  )

  @JsonClass(generateAdapter = true)
  data class ConnectionRelation(
    val id: UUID,
  )

  @JsonClass(generateAdapter = true)
  data class ProjectRelation(
    val id: UUID,
  )

  @JsonClass(generateAdapter = true)
  data class PromptRelation(
    val id: UUID,
  )
}
