/*
 * Reads and writes a relationship's Property as a JSON object with keys "id", "name" and "value".
 * Each key is matched by its index in options, so the when branches 0, 1 and 2 must stay in the
 * same order as the names listed there. id and name are mandatory, while value may be null or
 * absent.
 */
package com.brivotor.app.connections.model.remote

import com.brivotor.app.connections.model.remote.RelationshipRemoteDto.Property
import java.util.UUID
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class RelationshipRemoteDto_PropertyJsonAdapter(moshi: Moshi) : JsonAdapter<Property>() {
    private val options: JsonReader.Options = JsonReader.Options.of("id", "name", "value")

    private val idAdapter: JsonAdapter<UUID> = moshi.adapter(UUID::class.java, emptySet(), "id")

    private val nameAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "name")

    /**
     * Same String class as nameAdapter but typed nullable, because value, unlike name, accepts a
     * JSON null.
     */
    private val valueAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "value")

    override fun toString(): String = buildString(52) {
        append("GeneratedJsonAdapter(")
        append("RelationshipRemoteDto.Property")
        append(')')
    }

    /**
     * For an object with id, name and one extra key, the extra key's name and value are both
     * skipped and value ends as null.
     */
    override fun fromJson(reader: JsonReader): Property {
        var id: UUID? = null
        var name: String? = null
        var value: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                0 -> id = this.idAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "id",
                    "id", reader
                )
                1 -> name = this.nameAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("name", "name", reader)
                2 -> value = this.valueAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A missing id or name fails with a JsonDataException only after the whole object has been
        // consumed.
        return Property(
            id = id ?: throw Util.missingProperty("id", "id", reader),
            name = name ?: throw Util.missingProperty("name", "name", reader),
            value = value
        )
    }

    /**
     * Throws on a null Property rather than writing JSON null; callers that need null output wrap
     * the adapter with nullSafe().
     */
    override fun toJson(writer: JsonWriter, value: Property?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        this.idAdapter.toJson(writer, value.id)
        writer.name("name")
        this.nameAdapter.toJson(writer, value.name)
        writer.name("value")
        this.valueAdapter.toJson(writer, value.value)
        writer.endObject()
    }
}
