/*
 * Converts a JSON object holding an "ids" array to and from PromptsRequestRemoteDto. The adapter
 * for List<UUID> is obtained from Moshi once, at construction. Each element is therefore parsed by
 * whatever UUID adapter that Moshi instance supplies. fromJson gathers the value inside the key
 * loop and builds the DTO after endObject, and toJson writes the single key back.
 */
package com.brivotor.app.prompts.model.remote.dto

import java.io.IOException
import java.util.UUID

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

import com.squareup.moshi.internal.Util

class PromptsRequestRemoteDtoJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<PromptsRequestRemoteDto>() {
    private val options = JsonReader.Options.of("ids")

    private val idsAdapter: JsonAdapter<List<UUID>> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, UUID::class.java),
            emptySet(),
            "ids",
        )

    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader): PromptsRequestRemoteDto {
        reader.beginObject()

        // Null here means the key has not been seen yet. A later duplicate "ids" key replaces the
        // earlier list.
        var ids: List<UUID>? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 ->
                    ids =
                        idsAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("ids", "ids", reader)

                -1 -> {
                    // Keys outside options come back as -1 and are skipped along with their
                    // values.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()
        // Absence of "ids" fails here with missingProperty, whereas "ids": null already failed in
        // the loop. An empty array passes and gives an empty list.
        return PromptsRequestRemoteDto(
            ids = ids ?: throw Util.missingProperty("ids", "ids", reader),
        )
    }

    @Throws(IOException::class)
    override fun toJson(
        writer: JsonWriter,
        value_: PromptsRequestRemoteDto?,
    ) {
        // Writing a null DTO is refused; wrap the adapter with nullSafe() to allow it.
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values.",
            )
        }
        writer.beginObject()
        writer.name("ids")
        idsAdapter.toJson(writer, value_.ids)
        writer.endObject()
    }

    /**
     * 45 is the exact length: 21 for "GeneratedJsonAdapter(", 23 for the type name and 1 for ")".
     */
    override fun toString(): String =
        buildString(45) {
            append("GeneratedJsonAdapter(").append("PromptsRequestRemoteDto").append(')')
        }
}
