/*
 * Converts ProjectAssociationRequestRemoteDto to and from a JSON object with one associations key.
 * The list itself goes to a Moshi list adapter, which uses the Association element adapter for
 * each item. fromJson accepts unknown keys and keeps the last value of a repeated key. It builds
 * the DTO only after endObject, so a null or absent associations raises a JsonDataException.
 * toJson rejects a null DTO.
 */
package com.brivotor.app.projects.model.remote

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class ProjectAssociationRequestRemoteDtoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ProjectAssociationRequestRemoteDto>() {
    private val options: JsonReader.Options = JsonReader.Options.of("associations")
    /**
     * Looked up once at construction for the parameterized List<Association> type, so every parse
     * reuses it.
     */
    private val associationsAdapter: JsonAdapter<List<ProjectAssociationRequestRemoteDto.Association>> = moshi.adapter<List<ProjectAssociationRequestRemoteDto.Association>>(Types.newParameterizedType(List::class.java, ProjectAssociationRequestRemoteDto.Association::class.java), emptySet(), "associations")

    override fun fromJson(reader: JsonReader): ProjectAssociationRequestRemoteDto {
        var _reader = reader
        var associations: List<ProjectAssociationRequestRemoteDto.Association>? = null
        _reader.beginObject()
        while (_reader.hasNext()) {
            when (_reader.selectName(options)) {
                0 -> {
                    associations = associationsAdapter.fromJson(_reader) ?: throw Util.unexpectedNull("associations", "associations", _reader)
                }
                -1 -> {
                    // Unknown name, skip it.
                    _reader.skipName()
                    // skipValue follows skipName so the reader reaches the next key, whether the
                    // unknown value is a scalar, an array or a nested object.
                    _reader.skipValue()
                }
            }
        }
        _reader.endObject()
        return ProjectAssociationRequestRemoteDto(
            associations = associations ?: throw Util.missingProperty("associations", "associations",
                _reader)
        )
    }

    override fun toJson(writer: JsonWriter, `value`: ProjectAssociationRequestRemoteDto?) {
        if (`value` == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("associations")
        associationsAdapter.toJson(writer, `value`.associations)
        writer.endObject()
    }

    override fun toString(): String {
        // Capacity 56 is the exact length: 21 for GeneratedJsonAdapter(, 34 for the class name and
        // 1 for the closing parenthesis.
        return buildString(56) {
                append("GeneratedJsonAdapter(").append("ProjectAssociationRequestRemoteDto").append(')')
            }
    }
}
