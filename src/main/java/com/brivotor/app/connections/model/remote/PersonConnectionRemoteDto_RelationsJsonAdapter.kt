/*
 * Converts the Relations part of a person connection between JSON and objects with Moshi, using
 * one object whose only known key is "projects". fromJson walks the object's names, hands the
 * "projects" value to a list adapter built once from the Moshi instance given at construction, and
 * skips every other key; toJson writes that same key back.
 */
package com.brivotor.app.connections.model.remote

import com.brivotor.app.connections.model.remote.PersonConnectionRemoteDto.ProjectRelation
import com.brivotor.app.connections.model.remote.PersonConnectionRemoteDto.Relations
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class PersonConnectionRemoteDto_RelationsJsonAdapter(moshi: Moshi) : JsonAdapter<Relations>() {
    private val options: JsonReader.Options = JsonReader.Options.of("projects")

    private val projectsAdapter: JsonAdapter<List<ProjectRelation>?> = moshi.adapter(
        Types.newParameterizedType(MutableList::class.java, ProjectRelation::class.java),
        emptySet(), "projects"
    )

    /**
     * An absent or null "projects" leaves projects null, and a repeated key keeps its last value,
     * so {"projects":[],"projects":null} gives Relations(null).
     */
    override fun fromJson(reader: JsonReader): Relations {
        var projects: List<ProjectRelation>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                0 -> projects = this.projectsAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return Relations(projects)
    }

    override fun toJson(writer: JsonWriter, value: Relations?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("projects")
        this.projectsAdapter.toJson(writer, value.projects)
        writer.endObject()
    }

    override fun toString(): String = buildString(57) {
        append("GeneratedJsonAdapter(")
        append("PersonConnectionRemoteDto.Relations")
        append(')')
    }
}
