/*
 * Converts EditProfileRemoteDto to and from a JSON object with the single key team_role. String
 * values are read and written through an adapter taken from the given Moshi instance.
 */
package com.brivotor.app.profile.model.remote

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class EditProfileRemoteDtoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<EditProfileRemoteDto>() {
    private val options: JsonReader.Options = JsonReader.Options.of("team_role")

    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
        "team_role")

    override fun fromJson(reader: JsonReader): EditProfileRemoteDto {
        // Stays null when team_role is missing. If the key repeats, the last value wins.
        var teamRole: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> teamRole = stringAdapter.fromJson(reader)
                -1 -> {
                    // Any other key is skipped along with its value, so extra fields from the
                    // server do not fail parsing.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return EditProfileRemoteDto(
            team_role = teamRole
        )
    }

    override fun toJson(writer: JsonWriter, value_: EditProfileRemoteDto?) {
        // A null DTO throws here, so callers must wrap the adapter in nullSafe to write null.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("team_role")
        stringAdapter.toJson(writer, value_.team_role)
        writer.endObject()
    }

    /**
     * 42 is the exact result length: 21 for the prefix, 20 for the class name and 1 for the
     * closing parenthesis.
     */
    override fun toString(): String = buildString(42) {
        append("GeneratedJsonAdapter(").append("EditProfileRemoteDto").append(')')
    }
}
