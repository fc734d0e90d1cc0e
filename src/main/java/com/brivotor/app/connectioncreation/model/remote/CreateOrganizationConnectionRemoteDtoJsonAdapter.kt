/*
 * Converts CreateOrganizationConnectionRemoteDto to and from a JSON object with "name" and "notes"
 * keys. Reading requires both keys with non-null values and ignores any other key. Writing always
 * emits both keys.
 */
package com.brivotor.app.connectioncreation.model.remote

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

internal class CreateOrganizationConnectionRemoteDtoJsonAdapter(moshi: Moshi) : JsonAdapter<CreateOrganizationConnectionRemoteDto>() {
    /**
     * The order here fixes the indices that selectName returns: 0 for "name" and 1 for "notes".
     */
    private val options: JsonReader.Options = JsonReader.Options.of("name", "notes")
    /**
     * One String adapter serves both fields.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "name")

    override fun toString(): String = "GeneratedJsonAdapter(CreateOrganizationConnectionRemoteDto)"

    override fun fromJson(reader: JsonReader): CreateOrganizationConnectionRemoteDto {
        var name: String? = null
        var notes: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null fails immediately instead of being stored. If a key
                // repeats, the later value overwrites the earlier one.
                0 -> name = stringAdapter.fromJson(reader) ?: throw unexpectedNull("name", "name", reader)
                1 -> notes = stringAdapter.fromJson(reader) ?: throw unexpectedNull("notes", "notes", reader)
                else -> {
                    // For unknown keys, both the name and its value must be skipped to keep the
                    // reader positioned on the next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A key that never appeared is still null here and throws missingProperty.
        return CreateOrganizationConnectionRemoteDto(
            name = name ?: throw missingProperty("name", "name", reader),
            notes = notes ?: throw missingProperty("notes", "notes", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: CreateOrganizationConnectionRemoteDto?) {
        if (value_ == null) {
            // Only non-null values can be written; a nullable value needs the nullSafe wrapper.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)
        writer.name("notes")
        stringAdapter.toJson(writer, value_.notes)
        writer.endObject()
    }
}
