/*
 * Reads and writes ProfileRemoteDto.Avatar, a JSON object whose default key must hold a string.
 * Unlike the logo adapter, it uses a non-null String adapter. It turns both an explicit null and
 * an absent key into Moshi data exceptions, so an avatar object is accepted only when it carries a
 * string default.
 */
package com.brivotor.app.profile.model.remote

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ProfileRemoteDto_AvatarJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ProfileRemoteDto.Avatar>() {

    private val options: JsonReader.Options = JsonReader.Options.of("default")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "default")

    override fun fromJson(reader: JsonReader): ProfileRemoteDto.Avatar {
        var default: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit null fails at once and reports the reader's current path. For
                // example, {"default":null} throws here, before the object is closed.
                0 -> {
                    default = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("default", "default", reader)
                }

                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // This is reached only after the whole object is read. {} or {"other":1} leaves default
        // null and throws a missing-property error here.
        return ProfileRemoteDto.Avatar(
            default = default ?: throw Util.missingProperty("default", "default", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: ProfileRemoteDto.Avatar?) {
        if (value == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }

        writer.beginObject()
        writer.name("default")
        stringAdapter.toJson(writer, value.default)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(ProfileRemoteDto.Avatar)"
}
