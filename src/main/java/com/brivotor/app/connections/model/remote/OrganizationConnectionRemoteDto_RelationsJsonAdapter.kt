/*
 * Reads and writes the JSON object form of OrganizationConnectionRemoteDto.Relations, whose only
 * key is "projects". A Moshi adapter for List<ProjectRelation>, resolved once in the constructor,
 * handles the list itself. Reading walks the object's names, keeps a recognised "projects" value
 * and discards every other key. Writing always emits the single "projects" name.
 */
package com.brivotor.app.connections.model.remote

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

@Suppress("unused")
class OrganizationConnectionRemoteDto_RelationsJsonAdapter(
    moshi: Moshi
) : JsonAdapter<OrganizationConnectionRemoteDto.Relations>() {
    /**
     * selectName returns the index of a matching name in this list, so "projects" maps to branch 0
     * in fromJson. A new key needs a matching branch at the same index.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "projects"
    )

    private val projectsAdapter: JsonAdapter<List<OrganizationConnectionRemoteDto.ProjectRelation>?> =
        moshi.adapter<List<OrganizationConnectionRemoteDto.ProjectRelation>?>(
            Types.newParameterizedType(
                List::class.java,
                OrganizationConnectionRemoteDto.ProjectRelation::class.java
            ), emptySet(), "projects"
        )

    override fun fromJson(reader: JsonReader): OrganizationConnectionRemoteDto.Relations? {
        // Stays null when the key is absent or holds JSON null, because projects is nullable and
        // no presence check follows the loop.
        var projects: List<OrganizationConnectionRemoteDto.ProjectRelation>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> projects =
                    projectsAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // selectName leaves an unmatched name unconsumed, so skipName must come first.
                    // skipValue then discards the whole value, including any nested object or
                    // array.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return OrganizationConnectionRemoteDto.Relations(
            projects = projects
        )
    }

    override fun toJson(writer: JsonWriter, value: OrganizationConnectionRemoteDto.Relations?) {
        // A null value is rejected rather than written; wrapping the adapter with nullSafe() is
        // how callers allow null.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("projects")
        // A null list goes through the nullable adapter, so whether "projects": null appears in
        // the output depends on the writer's serializeNulls setting.
        projectsAdapter.toJson(writer, value.projects)
        writer.endObject()
    }

    /**
     * Capacity 63 is the exact length of the result: 21 characters for "GeneratedJsonAdapter(", 41
     * for the class name and 1 for ")".
     */
    override fun toString(): String = buildString(63) {
            append("GeneratedJsonAdapter(").append("OrganizationConnectionRemoteDto.Relations").append(')')
        }
}
