/*
 * Converts PromptUpdateResultRemoteDto to and from JSON with Moshi, and hands the single meta
 * field to the adapter the Moshi instance provides for MetaRemoteDto. The options table and the
 * meta adapter are built once in the constructor and reused on every call. Unknown keys are
 * skipped while reading.
 */
package com.brivotor.app.pelteren.model.remote

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class PromptUpdateResultRemoteDtoJsonAdapter(moshi: Moshi) :
    JsonAdapter<PromptUpdateResultRemoteDto>() {
    /**
     * selectName returns index 0 for the key meta and -1 for any other key, which the when in
     * fromJson relies on.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("meta")

    private val nullableMetaRemoteDtoAdapter: JsonAdapter<MetaRemoteDto?> =
        moshi.adapter(MetaRemoteDto::class.java, emptySet(), "meta")

    override fun toString(): String = buildString(49) { append("GeneratedJsonAdapter(PromptUpdateResultRemoteDto)") }

    override fun fromJson(reader: JsonReader): PromptUpdateResultRemoteDto {
        var meta: MetaRemoteDto? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                // If meta appears twice, the later value overwrites the earlier one. A JSON null
                // and a missing key both leave meta null.
                0 -> meta = this.nullableMetaRemoteDtoAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return PromptUpdateResultRemoteDto(meta)
    }

    override fun toJson(writer: JsonWriter, value: PromptUpdateResultRemoteDto?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("meta")
        this.nullableMetaRemoteDtoAdapter.toJson(writer, value.meta)
        writer.endObject()
    }
}
