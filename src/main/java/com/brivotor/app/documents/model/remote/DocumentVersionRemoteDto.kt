/*
 * Holds one document version as it comes from the remote API, with snake_case fields that match
 * the JSON keys and nullable fields for keys the payload may omit or send as null. It implements
 * DocumentVersion by exposing mime_type and a dotted extension, and it nests Relations, whose
 * three lists hold relation objects that carry only an id.
 */
package com.brivotor.app.documents.model.remote

import com.brivotor.app.tags.model.remote.TagRemoteDto
import com.squareup.moshi.JsonClass
import documents.DocumentVersion
import java.util.UUID
import strings.prependTo
import time.DateTime

/**
 * Tells Moshi to use the adapter class named after this type, DocumentVersionRemoteDtoJsonAdapter,
 * instead of reflection.
 */
@JsonClass(generateAdapter = true)
data class DocumentVersionRemoteDto(
    val document_id: UUID,
    val version_id: UUID,
    val document_title: String?,
    val file_core: String,
    val file_ext: String,
    val file_name: String,
    val uploaded_file_name: String,
    val length: Long,
    val mime_type: String?,
    val created: DateTime,
    val uploader_id: UUID,
    val signature_lock: Boolean?,
    val related_tags: List<TagRemoteDto>?,
    val implicitly_related_tags: List<TagRemoteDto>?,
    val relations: Relations?,
    val tags: List<String>?,
    val props: Map<String, String>?
) : DocumentVersion {
    override val mimeType: String?
        get() = mime_type

    /**
     * Passes a dot and the non-null file_ext to the prependTo helper, so the getter always has
     * input.
     */
    override val dottedFileExt: String
        get() = ".".prependTo(file_ext)

    @JsonClass(generateAdapter = true)
    data class Relations(
        val connections: List<ConnectionRelation>?,
        val projects: List<ProjectRelation>?,
        val prompts: List<PromptRelation>?
    )

    @JsonClass(generateAdapter = true)
    data class PromptRelation(val id: UUID)

    @JsonClass(generateAdapter = true)
    data class ProjectRelation(val id: UUID)

    @JsonClass(generateAdapter = true)
    data class ConnectionRelation(val id: UUID)
}
