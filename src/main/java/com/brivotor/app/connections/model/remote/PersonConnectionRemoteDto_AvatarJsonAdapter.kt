/*
 * Reads and writes PersonConnectionRemoteDto.Avatar as a JSON object with one required string key,
 * "default". fromJson skips any other key and fails if "default" is null or never appears. toJson
 * writes only that key and rejects a null Avatar instead of emitting JSON null.
 */
package com.brivotor.app.connections.model.remote

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

@Suppress("unused")
class PersonConnectionRemoteDto_AvatarJsonAdapter(
    moshi: Moshi
) : JsonAdapter<PersonConnectionRemoteDto.Avatar>() {
    private val options: JsonReader.Options = JsonReader.Options.of(
        "default"
    )

    /**
     * Typed as non-null String because Avatar.default cannot be null; a JSON null is caught by the
     * check right after the read.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(
        String::class.java, emptySet(), "default"
    )

    override fun fromJson(reader: JsonReader): PersonConnectionRemoteDto.Avatar? {
        // Named defaultAvatar locally; it feeds the constructor parameter default below. Null
        // means the key has not been read yet.
        var defaultAvatar: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    defaultAvatar = stringAdapter.fromJson(reader)
                    // Example: {"default": null} fails here, while {"other": 1} skips "other" and
                    // fails at the presence check after endObject.
                    if (defaultAvatar == null) {
                        throw Util.unexpectedNull(
                            "default", "default", reader
                        )
                    }
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        if (defaultAvatar == null) {
            throw Util.missingProperty("default", "default", reader)
        }
        // Reached only with a non-null string; an empty string is accepted as it is.
        return PersonConnectionRemoteDto.Avatar(
            default = defaultAvatar
        )
    }

    override fun toJson(writer: JsonWriter, value: PersonConnectionRemoteDto.Avatar?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("default")
        stringAdapter.toJson(writer, value.default)
        writer.endObject()
    }

    /**
     * 54 = 21 for "GeneratedJsonAdapter(" + 32 for the class name + 1 for ")".
     */
    override fun toString(): String = buildString(54) {
            append("GeneratedJsonAdapter(").append("PersonConnectionRemoteDto.Avatar").append(')')
        }
}
