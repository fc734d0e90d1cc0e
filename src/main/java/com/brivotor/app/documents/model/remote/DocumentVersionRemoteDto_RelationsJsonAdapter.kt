/*
 * Converts the relations block of a document version between JSON and
 * DocumentVersionRemoteDto.Relations with Moshi. The connections, projects and prompts lists each
 * go through their own nested list adapter, built once from the shared Moshi instance. Reading
 * accepts the keys in any order and leaves any absent key as null, so an empty object yields a
 * Relations with all three lists null. Writing emits the three names in a fixed order.
 */
package com.brivotor.app.documents.model.remote

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class DocumentVersionRemoteDto_RelationsJsonAdapter(moshi: Moshi) :
    JsonAdapter<DocumentVersionRemoteDto.Relations>() {
  /**
   * The index order here must match the when branches in fromJson: 0 is connections, 1 is projects
   * and 2 is prompts.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("connections", "projects",
      "prompts")

  private val connectionsAdapter: JsonAdapter<List<DocumentVersionRemoteDto.ConnectionRelation>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java,
      DocumentVersionRemoteDto.ConnectionRelation::class.java), emptySet(), "connections")

  private val projectsAdapter: JsonAdapter<List<DocumentVersionRemoteDto.ProjectRelation>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java,
      DocumentVersionRemoteDto.ProjectRelation::class.java), emptySet(), "projects")

  private val promptsAdapter: JsonAdapter<List<DocumentVersionRemoteDto.PromptRelation>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java,
      DocumentVersionRemoteDto.PromptRelation::class.java), emptySet(), "prompts")

  override fun fromJson(reader: JsonReader): DocumentVersionRemoteDto.Relations {
    var connections: List<DocumentVersionRemoteDto.ConnectionRelation>? = null
    var projects: List<DocumentVersionRemoteDto.ProjectRelation>? = null
    var prompts: List<DocumentVersionRemoteDto.PromptRelation>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns -1 without consuming an unmatched name, so that name is skipped before
      // its value. A repeated key overwrites the list read earlier.
      when (reader.selectName(options)) {
        0 -> connections = connectionsAdapter.fromJson(reader)
        1 -> projects = projectsAdapter.fromJson(reader)
        2 -> prompts = promptsAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return DocumentVersionRemoteDto.Relations(
        connections = connections,
        projects = projects,
        prompts = prompts
    )
  }

  override fun toJson(writer: JsonWriter, value_: DocumentVersionRemoteDto.Relations?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("connections")
    connectionsAdapter.toJson(writer, value_.connections)
    writer.name("projects")
    projectsAdapter.toJson(writer, value_.projects)
    writer.name("prompts")
    promptsAdapter.toJson(writer, value_.prompts)
    writer.endObject()
  }

  /**
   * The capacity of 56 is the exact length: 21 characters of prefix, 34 for the type name and one
   * for the closing parenthesis.
   */
  override fun toString(): String = buildString(56) {
      append("GeneratedJsonAdapter(").append("DocumentVersionRemoteDto.Relations").append(')') }
}
