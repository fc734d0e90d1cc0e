/*
 * Converts the Relations object, which holds three independent lists keyed connections, projects
 * and tags. Each list goes through a List adapter that Moshi builds from a parameterized type.
 * That adapter reads or writes each element with the matching relation adapter, so every element
 * is an {"id": ...} object. Any of the three keys may be absent or null on input.
 */
package com.brivotor.app.documents.model.remote

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class DocumentDetailsRequestRemoteDto_RelationsJsonAdapter(moshi: Moshi) :
    JsonAdapter<DocumentDetailsRequestRemoteDto.Relations>() {
    /**
     * The order fixes the selectName indices 0, 1 and 2 used in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("connections", "projects", "tags")

    /**
     * newParameterizedType keeps the element type, so Moshi can pick the element adapter instead
     * of treating the list as raw.
     */
    private val connectionsAdapter: JsonAdapter<List<DocumentDetailsRequestRemoteDto.ConnectionRelation>?> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                DocumentDetailsRequestRemoteDto.ConnectionRelation::class.java
            ),
            emptySet(),
            "connections"
        )
    private val projectsAdapter: JsonAdapter<List<DocumentDetailsRequestRemoteDto.ProjectRelation>?> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, DocumentDetailsRequestRemoteDto.ProjectRelation::class.java),
            emptySet(),
            "projects"
        )
    private val tagsAdapter: JsonAdapter<List<DocumentDetailsRequestRemoteDto.TagRelation>?> = moshi.adapter(
        Types.newParameterizedType(List::class.java, DocumentDetailsRequestRemoteDto.TagRelation::class.java),
        emptySet(),
        "tags"
    )

    override fun toString(): String = buildString(63) {
        append("GeneratedJsonAdapter(").append("DocumentDetailsRequestRemoteDto.Relations").append(')')
    }

    override fun fromJson(reader: JsonReader): DocumentDetailsRequestRemoteDto.Relations {
        var connections: List<DocumentDetailsRequestRemoteDto.ConnectionRelation>? = null
        var projects: List<DocumentDetailsRequestRemoteDto.ProjectRelation>? = null
        var tags: List<DocumentDetailsRequestRemoteDto.TagRelation>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An absent key and an explicit JSON null both leave the list null; an empty array
                // gives an empty list.
                0 -> connections = connectionsAdapter.fromJson(reader)
                1 -> projects = projectsAdapter.fromJson(reader)
                2 -> tags = tagsAdapter.fromJson(reader)
                -1 -> {
                    // Unknown keys are consumed name first, then value, so the loop can move to
                    // the next name.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Nothing is required here, so an empty object {} gives a Relations with all three lists
        // null.
        return DocumentDetailsRequestRemoteDto.Relations(
            connections = connections,
            projects = projects,
            tags = tags
        )
    }

    override fun toJson(writer: JsonWriter, value: DocumentDetailsRequestRemoteDto.Relations?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("connections")
        // A null list reaches the writer as null. The key is then kept or dropped according to the
        // writer's serializeNulls setting.
        connectionsAdapter.toJson(writer, value.connections)
        writer.name("projects")
        projectsAdapter.toJson(writer, value.projects)
        writer.name("tags")
        tagsAdapter.toJson(writer, value.tags)
        writer.endObject()
    }
}
