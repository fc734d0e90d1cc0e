/*
 * Moshi adapter for the relations block, which maps its connections, projects and prompts arrays
 * to lists of single-UUID relation objects. Each array goes through a list adapter built from the
 * Moshi instance, which reaches the per-element relation adapters. No key is required, so an empty
 * object decodes to Relations with all three lists null, and unknown keys are skipped. toJson
 * writes the three keys in a fixed order.
 */
package com.brivotor.app.documents.model.remote

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class DocumentDetailsRemoteDto_RelationsJsonAdapter(moshi: Moshi) : JsonAdapter<DocumentDetailsRemoteDto.Relations>() {
    /**
     * Indices 0, 1 and 2 match the branches in fromJson; -1 covers every other key.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("connections", "projects", "prompts")

    /**
     * The parameterized List type lets Moshi build a collection adapter around the
     * ConnectionRelation element adapter.
     */
    private val connectionListAdapter: JsonAdapter<List<DocumentDetailsRemoteDto.ConnectionRelation>> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, DocumentDetailsRemoteDto.ConnectionRelation::class.java),
            emptySet(),
            "connections",
        )
    private val projectListAdapter: JsonAdapter<List<DocumentDetailsRemoteDto.ProjectRelation>> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, DocumentDetailsRemoteDto.ProjectRelation::class.java),
            emptySet(),
            "projects",
        )
    private val promptListAdapter: JsonAdapter<List<DocumentDetailsRemoteDto.PromptRelation>> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, DocumentDetailsRemoteDto.PromptRelation::class.java),
            emptySet(),
            "prompts",
        )

    override fun fromJson(reader: JsonReader): DocumentDetailsRemoteDto.Relations {
        var connections: List<DocumentDetailsRemoteDto.ConnectionRelation>? = null
        var projects: List<DocumentDetailsRemoteDto.ProjectRelation>? = null
        var prompts: List<DocumentDetailsRemoteDto.PromptRelation>? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // No group is null-checked, so an explicit null and an absent array both leave the
                // local null.
                0 -> connections = connectionListAdapter.fromJson(reader)
                1 -> projects = projectListAdapter.fromJson(reader)
                2 -> prompts = promptListAdapter.fromJson(reader)
                -1 -> {
                    // Skipping the name and then the value keeps the reader aligned for the next
                    // key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // Absent groups pass through as null; for example, an object with only projects yields
        // null connections and prompts.
        return DocumentDetailsRemoteDto.Relations(
            connections = connections,
            projects = projects,
            prompts = prompts,
        )
    }

    override fun toJson(writer: JsonWriter, value_: DocumentDetailsRemoteDto.Relations?) {
        // A null Relations is rejected here.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("connections")
        connectionListAdapter.toJson(writer, value_.connections)
        writer.name("projects")
        projectListAdapter.toJson(writer, value_.projects)
        writer.name("prompts")
        promptListAdapter.toJson(writer, value_.prompts)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(DocumentDetailsRemoteDto.Relations)"
}
