/*
 * Converts a JSON object holding one "prompts" array to and from PromptsRemoteDto. Reading walks
 * the object's keys and hands the "prompts" value to a list adapter for List<PromptRemoteDto>. It
 * skips every other key and builds the DTO only after the object is closed. Writing emits that
 * single key through the same list adapter. The list adapter is fetched from Moshi once, in the
 * constructor, and reused on every call.
 */
package com.brivotor.app.prompts.model.remote.dto

import java.io.IOException

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

import com.squareup.moshi.internal.Util

class PromptsRemoteDtoJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<PromptsRemoteDto>() {
    /**
     * The index of each name here is what selectName returns, so the branch numbered 0 in fromJson
     * means "prompts".
     */
    private val options = JsonReader.Options.of("prompts")

    private val promptsAdapter: JsonAdapter<List<PromptRemoteDto>> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, PromptRemoteDto::class.java),
            emptySet(),
            "prompts",
        )

    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader): PromptsRemoteDto {
        reader.beginObject()
        // Stays null until the key is read, which is how a missing key is detected after the loop.
        // A repeated "prompts" key overwrites the earlier list, so the last one wins.
        var prompts: List<PromptRemoteDto>? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 ->
                    prompts =
                        promptsAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull(
                                "prompts",
                                "prompts",
                                reader,
                            )

                -1 -> {
                    // selectName gives -1 for any key not in options. The name and its whole
                    // value, nested arrays included, are skipped so that unknown fields do not
                    // fail the read.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()
        // An absent key throws missingProperty here, while an explicit JSON null was already
        // rejected inside the loop by unexpectedNull.
        return PromptsRemoteDto(
            prompts = prompts ?: throw Util.missingProperty("prompts", "prompts", reader),
        )
    }

    @Throws(IOException::class)
    override fun toJson(
        writer: JsonWriter,
        value_: PromptsRemoteDto?,
    ) {
        // A null DTO cannot be written as an object; callers who need null output wrap this
        // adapter with nullSafe().
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values.",
            )
        }
        writer.beginObject()
        writer.name("prompts")
        promptsAdapter.toJson(writer, value_.prompts)
        writer.endObject()
    }

    /**
     * The capacity is the exact length: 21 characters for "GeneratedJsonAdapter(", 16 for the type
     * name and 1 for ")".
     */
    override fun toString(): String =
        buildString(38) {
            append("GeneratedJsonAdapter(").append("PromptsRemoteDto").append(')')
        }
}
