/*
 * Reads and writes UpdateOrganizationConnectionRemoteDto as a JSON object with keys "name",
 * "notes" and "relationships", all optional. A single nullable String adapter serves both name and
 * notes, and a List<RelationshipRemoteDto> adapter handles relationships, delegating each element
 * to the adapter Moshi supplies for that type.
 */
package com.brivotor.app.connections.model.remote

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class UpdateOrganizationConnectionRemoteDtoJsonAdapter(moshi: Moshi) :
    JsonAdapter<UpdateOrganizationConnectionRemoteDto>() {
    private val options: JsonReader.Options = JsonReader.Options.of(
        "name", "notes", "relationships"
    )

    private val nameAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "name")

    private val relationshipsAdapter: JsonAdapter<List<RelationshipRemoteDto>?> = moshi.adapter(
        Types.newParameterizedType(MutableList::class.java, RelationshipRemoteDto::class.java),
        emptySet(), "relationships"
    )

    /**
     * No field is required, so an empty object {} yields an instance with all three fields null;
     * unknown keys are skipped and a repeated key keeps its last value.
     */
    override fun fromJson(reader: JsonReader): UpdateOrganizationConnectionRemoteDto {
        var name: String? = null
        var notes: String? = null
        var relationships: List<RelationshipRemoteDto>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                0 -> name = this.nameAdapter.fromJson(reader)
                // notes is decoded through nameAdapter, a plain nullable String adapter with no
                // field-specific logic.
                1 -> notes = this.nameAdapter.fromJson(reader)
                2 -> relationships = this.relationshipsAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return UpdateOrganizationConnectionRemoteDto(
            name = name, notes = notes,
            relationships = relationships
        )
    }

    /**
     * Each field is written under its key in a fixed order; how null fields appear depends on the
     * writer's serializeNulls setting.
     */
    override fun toJson(writer: JsonWriter, value: UpdateOrganizationConnectionRemoteDto?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("name")
        this.nameAdapter.toJson(writer, value.name)
        writer.name("notes")
        this.nameAdapter.toJson(writer, value.notes)
        writer.name("relationships")
        this.relationshipsAdapter.toJson(writer, value.relationships)
        writer.endObject()
    }

    override fun toString(): String = buildString(59) {
        append("GeneratedJsonAdapter(")
        append("UpdateOrganizationConnectionRemoteDto")
        append(')')
    }
}
