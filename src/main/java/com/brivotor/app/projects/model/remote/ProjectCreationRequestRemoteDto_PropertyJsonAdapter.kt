/*
 * Converts ProjectCreationRequestRemoteDto.Property, an id UUID paired with a String value, to and
 * from a JSON object with id and value keys. fromJson fills two nullable locals in whatever order
 * the keys arrive, skips any other key, and requires both after endObject. toJson always writes id
 * before value.
 */
package com.brivotor.app.projects.model.remote

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.util.UUID

class ProjectCreationRequestRemoteDto_PropertyJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ProjectCreationRequestRemoteDto.Property>() {
    /**
     * This order fixes the selectName results: 0 for id, 1 for value.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "value")
    private val uuidAdapter: JsonAdapter<UUID> = moshi.adapter<UUID>(UUID::class.java, emptySet(), "id")
    /**
     * Separate from uuidAdapter because value is a String; an empty string is accepted, and only
     * null is rejected.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java, emptySet(), "value")

    override fun fromJson(reader: JsonReader): ProjectCreationRequestRemoteDto.Property {
        var _reader = reader
        var id: UUID? = null
        var value: String? = null
        _reader.beginObject()
        while (_reader.hasNext()) {
            when (_reader.selectName(options)) {
                0 -> {
                    id = uuidAdapter.fromJson(_reader) ?: throw Util.unexpectedNull("id", "id", _reader)
                }
                1 -> {
                    // Errors for this key name the property value__ and the JSON key value, so a
                    // null value yields a JsonDataException mentioning both.
                    value = stringAdapter.fromJson(_reader) ?: throw Util.unexpectedNull("value__", "value", _reader)
                }
                -1 -> {
                    // Unknown name, skip it.
                    _reader.skipName()
                    _reader.skipValue()
                }
            }
        }
        _reader.endObject()
        return ProjectCreationRequestRemoteDto.Property(
            id = id ?: throw Util.missingProperty("id", "id", _reader),
            value = value ?: throw Util.missingProperty("value__", "value", _reader)
        )
    }

    override fun toJson(writer: JsonWriter, `value`: ProjectCreationRequestRemoteDto.Property?) {
        if (`value` == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        uuidAdapter.toJson(writer, `value`.id)
        writer.name("value")
        stringAdapter.toJson(writer, `value`.value)
        writer.endObject()
    }

    override fun toString(): String {
        // 62 = 21 + 40 for the nested class name + 1.
        return buildString(62) {
                append("GeneratedJsonAdapter(").append("ProjectCreationRequestRemoteDto.Property").append(')')
            }
    }
}
