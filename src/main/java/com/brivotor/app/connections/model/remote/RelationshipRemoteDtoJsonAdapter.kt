/*
 * Reads and writes RelationshipRemoteDto as a JSON object with keys "id", "name" and "properties".
 * The UUID, String and List<Property> adapters are looked up once from the Moshi instance at
 * construction and reused on every call, so nested Property objects go through whatever adapter
 * that Moshi instance supplies for Property. Reading requires id and name and leaves properties
 * optional.
 */
package com.brivotor.app.connections.model.remote

import com.brivotor.app.connections.model.remote.RelationshipRemoteDto.Property
import java.util.UUID
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class RelationshipRemoteDtoJsonAdapter(moshi: Moshi) : JsonAdapter<RelationshipRemoteDto>() {
    private val options: JsonReader.Options = JsonReader.Options.of("id", "name", "properties")

    private val idAdapter: JsonAdapter<UUID> = moshi.adapter(UUID::class.java, emptySet(), "id")

    private val nameAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "name")

    private val propertiesAdapter: JsonAdapter<List<Property>?> = moshi.adapter(
        Types.newParameterizedType(MutableList::class.java, Property::class.java),
        emptySet(), "properties"
    )

    override fun toString(): String = buildString(43) {
        append("GeneratedJsonAdapter(")
        append("RelationshipRemoteDto")
        append(')')
    }

    override fun fromJson(reader: JsonReader): RelationshipRemoteDto {
        var id: UUID? = null
        var name: String? = null
        var properties: List<Property>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                // An explicit null such as {"id":null} fails at once with a JsonDataException
                // naming the field, rather than waiting for the check after the object closes.
                0 -> id = this.idAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "id",
                    "id", reader
                )
                1 -> name = this.nameAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("name", "name", reader)
                2 -> properties = this.propertiesAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Absence is detected only after endObject, so {"name":"x"} fails here on the missing id,
        // while properties may stay null.
        return RelationshipRemoteDto(
            id = id ?: throw Util.missingProperty("id", "id", reader),
            name = name ?: throw Util.missingProperty("name", "name", reader),
            properties = properties
        )
    }

    /**
     * Keys go out in the fixed order id, name, properties; a null properties list is written or
     * dropped according to the writer's serializeNulls setting.
     */
    override fun toJson(writer: JsonWriter, value: RelationshipRemoteDto?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        this.idAdapter.toJson(writer, value.id)
        writer.name("name")
        this.nameAdapter.toJson(writer, value.name)
        writer.name("properties")
        this.propertiesAdapter.toJson(writer, value.properties)
        writer.endObject()
    }
}
