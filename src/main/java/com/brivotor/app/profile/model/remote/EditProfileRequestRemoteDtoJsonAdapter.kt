/*
 * Converts EditProfileRequestRemoteDto to and from a JSON object whose only key is team_role.
 * String values are read and written through an adapter obtained from the given Moshi instance.
 */
package com.brivotor.app.profile.model.remote

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class EditProfileRequestRemoteDtoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<EditProfileRequestRemoteDto>() {
    private val options: JsonReader.Options = JsonReader.Options.of("team_role")

    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
        "team_role")

    override fun fromJson(reader: JsonReader): EditProfileRequestRemoteDto {
        // Remains null if the key is absent. When team_role appears more than once, the final
        // value is kept.
        var teamRole: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> teamRole = stringAdapter.fromJson(reader)
                -1 -> {
                    // Keys other than team_role are skipped together with their values, so
                    // unexpected fields are tolerated.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return EditProfileRequestRemoteDto(
            team_role = teamRole
        )
    }

    override fun toJson(writer: JsonWriter, value_: EditProfileRequestRemoteDto?) {
        // Writing a null request throws, so wrap the adapter with nullSafe where null must be
        // written.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("team_role")
        stringAdapter.toJson(writer, value_.team_role)
        writer.endObject()
    }

    /**
     * 49 matches the output length: 21 for the prefix, 27 for the class name and 1 for the
     * parenthesis.
     */
    override fun toString(): String = buildString(49) {
        append("GeneratedJsonAdapter(").append("EditProfileRequestRemoteDto").append(')')
    }
}
