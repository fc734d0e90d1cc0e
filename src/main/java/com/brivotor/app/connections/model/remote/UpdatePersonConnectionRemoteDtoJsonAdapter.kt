/*
 * Reads and writes UpdatePersonConnectionRemoteDto as a JSON object whose keys match the
 * snake_case property names. The nullable String adapter stored as firstNameAdapter is shared by
 * first_name, last_name and email_address, and a list adapter handles relationships. Every field
 * is optional, so neither direction has required-field checks.
 */
package com.brivotor.app.connections.model.remote

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class UpdatePersonConnectionRemoteDtoJsonAdapter(moshi: Moshi) :
    JsonAdapter<UpdatePersonConnectionRemoteDto>() {
    /**
     * The position of each name here is the index selectName returns, which the when branches in
     * fromJson rely on; reordering one without the other assigns values to the wrong fields.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("first_name", "last_name", "email_address", "relationships")

    private val firstNameAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "first_name")

    private val relationshipsAdapter: JsonAdapter<List<RelationshipRemoteDto>?> = moshi.adapter(
        Types.newParameterizedType(MutableList::class.java, RelationshipRemoteDto::class.java),
        emptySet(), "relationships"
    )

    override fun fromJson(reader: JsonReader): UpdatePersonConnectionRemoteDto {
        var firstName: String? = null
        var lastName: String? = null
        var emailAddress: String? = null
        var relationships: List<RelationshipRemoteDto>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // For {"last_name":"Doe","x":1}, index 1 sets lastName, the unmatched x returns -1 and
            // is skipped, and the other three fields stay null.
            when (reader.selectName(this.options)) {
                0 -> firstName = this.firstNameAdapter.fromJson(reader)
                1 -> lastName = this.firstNameAdapter.fromJson(reader)
                2 -> emailAddress = this.firstNameAdapter.fromJson(reader)
                3 -> relationships = this.relationshipsAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return UpdatePersonConnectionRemoteDto(
            first_name = firstName, last_name = lastName,
            email_address = emailAddress, relationships = relationships
        )
    }

    /**
     * A null value throws instead of producing JSON null; wrap the adapter with nullSafe() when
     * null must be written.
     */
    override fun toJson(writer: JsonWriter, value: UpdatePersonConnectionRemoteDto?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("first_name")
        this.firstNameAdapter.toJson(writer, value.first_name)
        writer.name("last_name")
        this.firstNameAdapter.toJson(writer, value.last_name)
        writer.name("email_address")
        this.firstNameAdapter.toJson(writer, value.email_address)
        writer.name("relationships")
        this.relationshipsAdapter.toJson(writer, value.relationships)
        writer.endObject()
    }

    override fun toString(): String = buildString(53) {
        append("GeneratedJsonAdapter(")
        append("UpdatePersonConnectionRemoteDto")
        append(')')
    }
}
