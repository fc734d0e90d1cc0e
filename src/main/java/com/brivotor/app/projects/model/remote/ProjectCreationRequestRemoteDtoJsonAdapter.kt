/*
 * Converts ProjectCreationRequestRemoteDto to and from a four-key JSON object. name and
 * description share one String adapter, properties goes to a List<Property> adapter, and
 * relates_to goes to the Relations adapter, which nests further into ConnectionRelation. fromJson
 * accepts keys in any order and ignores unknown ones. It constructs the object only after
 * endObject, when each of the four fields must have been seen with a non-null value. toJson always
 * emits all four keys in declaration order.
 */
package com.brivotor.app.projects.model.remote

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class ProjectCreationRequestRemoteDtoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ProjectCreationRequestRemoteDto>() {
    private val options: JsonReader.Options = JsonReader.Options.of("name", "description",
        "properties", "relates_to")
    /**
     * Shared by name and description; both are non-null Strings, so a JSON null for either is
     * rejected rather than stored.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java, emptySet(), "name")
    private val propertiesAdapter: JsonAdapter<List<ProjectCreationRequestRemoteDto.Property>> = moshi.adapter<List<ProjectCreationRequestRemoteDto.Property>>(Types.newParameterizedType(List::class.java, ProjectCreationRequestRemoteDto.Property::class.java), emptySet(), "properties")
    private val relatesToAdapter: JsonAdapter<ProjectCreationRequestRemoteDto.Relations> = moshi.adapter<ProjectCreationRequestRemoteDto.Relations>(ProjectCreationRequestRemoteDto.Relations::class.java, emptySet(), "relates_to")

    override fun fromJson(reader: JsonReader): ProjectCreationRequestRemoteDto {
        var _reader = reader
        var name: String? = null
        var description: String? = null
        var properties: List<ProjectCreationRequestRemoteDto.Property>? = null
        var relatesTo: ProjectCreationRequestRemoteDto.Relations? = null
        _reader.beginObject()
        while (_reader.hasNext()) {
            // Indices follow the options order: 0 name, 1 description, 2 properties, 3 relates_to;
            // -1 means a key outside that list.
            when (_reader.selectName(options)) {
                0 -> {
                    name = stringAdapter.fromJson(_reader) ?: throw Util.unexpectedNull("name", "name", _reader)
                }
                1 -> {
                    description = stringAdapter.fromJson(_reader) ?: throw Util.unexpectedNull("description", "description", _reader)
                }
                2 -> {
                    properties = propertiesAdapter.fromJson(_reader) ?: throw Util.unexpectedNull("properties", "properties", _reader)
                }
                3 -> {
                    // A null relates_to throws at once, while a missing one is detected only at
                    // construction below.
                    relatesTo = relatesToAdapter.fromJson(_reader) ?: throw Util.unexpectedNull("relates_to", "relates_to", _reader)
                }
                -1 -> {
                    // Unknown name, skip it.
                    _reader.skipName()
                    _reader.skipValue()
                }
            }
        }
        _reader.endObject()
        // Missing keys are checked in argument order, so a body lacking both name and relates_to
        // reports name first.
        return ProjectCreationRequestRemoteDto(
            name = name ?: throw Util.missingProperty("name", "name", _reader),
            description = description ?: throw Util.missingProperty("description", "description", _reader),
            properties = properties ?: throw Util.missingProperty("properties", "properties", _reader),
            relates_to = relatesTo ?: throw Util.missingProperty("relates_to", "relates_to", _reader)
        )
    }

    override fun toJson(writer: JsonWriter, `value`: ProjectCreationRequestRemoteDto?) {
        if (`value` == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("name")
        stringAdapter.toJson(writer, `value`.name)
        writer.name("description")
        stringAdapter.toJson(writer, `value`.description)
        writer.name("properties")
        propertiesAdapter.toJson(writer, `value`.properties)
        writer.name("relates_to")
        relatesToAdapter.toJson(writer, `value`.relates_to)
        writer.endObject()
    }

    override fun toString(): String {
        // 53 = 21 for the prefix + 31 for the class name + 1 for the parenthesis.
        return buildString(53) {
                append("GeneratedJsonAdapter(").append("ProjectCreationRequestRemoteDto").append(')')
            }
    }
}
