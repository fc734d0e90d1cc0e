/*
 * Reads and writes ProjectCreationRequestRemoteDto.ConnectionRelation, the element type of the
 * contacts list, as a JSON object holding a single id UUID. Unknown keys are skipped. A null id
 * throws during the read, and an absent id throws once endObject has been reached.
 */
package com.brivotor.app.projects.model.remote

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.util.UUID

class ProjectCreationRequestRemoteDto_ConnectionRelationJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ProjectCreationRequestRemoteDto.ConnectionRelation>() {
    private val options: JsonReader.Options = JsonReader.Options.of("id")
    /**
     * Construction fails if the Moshi instance has no adapter for UUID; the id name only labels
     * that lookup.
     */
    private val uuidAdapter: JsonAdapter<UUID> = moshi.adapter<UUID>(UUID::class.java, emptySet(), "id")

    override fun fromJson(reader: JsonReader): ProjectCreationRequestRemoteDto.ConnectionRelation {
        var _reader = reader
        var id: UUID? = null
        _reader.beginObject()
        while (_reader.hasNext()) {
            when (_reader.selectName(options)) {
                0 -> {
                    id = uuidAdapter.fromJson(_reader) ?: throw Util.unexpectedNull("id", "id", _reader)
                }
                -1 -> {
                    // Unknown name, skip it.
                    _reader.skipName()
                    _reader.skipValue()
                }
            }
        }
        _reader.endObject()
        return ProjectCreationRequestRemoteDto.ConnectionRelation(
            id = id ?: throw Util.missingProperty("id", "id", _reader)
        )
    }

    /**
     * Emits exactly {"id": ...}; a null argument throws NullPointerException unless the adapter is
     * wrapped with nullSafe().
     */
    override fun toJson(writer: JsonWriter, `value`: ProjectCreationRequestRemoteDto.ConnectionRelation?) {
        if (`value` == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        uuidAdapter.toJson(writer, `value`.id)
        writer.endObject()
    }

    override fun toString(): String {
        // 72 = 21 + 50 for the nested class name + 1.
        return buildString(72) {
                append("GeneratedJsonAdapter(").append("ProjectCreationRequestRemoteDto.ConnectionRelation").append(')')
            }
    }
}
