/*
 * Converts ProjectCreationRequestRemoteDto.Relations to and from a JSON object whose single
 * contacts key holds an array of ConnectionRelation objects. The list adapter parses each element
 * with that type's own adapter. A contacts key set to null throws immediately, while a missing key
 * throws after endObject. An empty array is accepted and yields an empty list.
 */
package com.brivotor.app.projects.model.remote

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class ProjectCreationRequestRemoteDto_RelationsJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ProjectCreationRequestRemoteDto.Relations>() {
    private val options: JsonReader.Options = JsonReader.Options.of("contacts")
    private val contactsAdapter: JsonAdapter<List<ProjectCreationRequestRemoteDto.ConnectionRelation>> = moshi.adapter<List<ProjectCreationRequestRemoteDto.ConnectionRelation>>(Types.newParameterizedType(List::class.java, ProjectCreationRequestRemoteDto.ConnectionRelation::class.java), emptySet(), "contacts")

    override fun fromJson(reader: JsonReader): ProjectCreationRequestRemoteDto.Relations {
        var _reader = reader
        // Holds the parsed contacts array despite its name; it is passed as contacts when the
        // object is built.
        var connections: List<ProjectCreationRequestRemoteDto.ConnectionRelation>? = null
        _reader.beginObject()
        while (_reader.hasNext()) {
            when (_reader.selectName(options)) {
                0 -> {
                    connections = contactsAdapter.fromJson(_reader) ?: throw Util.unexpectedNull("contacts", "contacts", _reader)
                }
                -1 -> {
                    // Unknown name, skip it.
                    _reader.skipName()
                    _reader.skipValue()
                }
            }
        }
        _reader.endObject()
        return ProjectCreationRequestRemoteDto.Relations(
            contacts = connections ?: throw Util.missingProperty("contacts", "contacts", _reader)
        )
    }

    override fun toJson(writer: JsonWriter, `value`: ProjectCreationRequestRemoteDto.Relations?) {
        if (`value` == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("contacts")
        // The list adapter writes each ConnectionRelation as an {"id": ...} object inside a JSON
        // array.
        contactsAdapter.toJson(writer, `value`.contacts)
        writer.endObject()
    }

    override fun toString(): String {
        // 63 = 21 + 41 for the nested class name + 1.
        return buildString(63) {
                append("GeneratedJsonAdapter(").append("ProjectCreationRequestRemoteDto.Relations").append(')')
            }
    }
}
