/*
 * Reads and writes the Meta block of link metadata: an optional canonical string and an optional
 * title. fromJson decodes both through one String adapter and skips any unknown key with its
 * value. It leaves a field null when its key is missing, so neither is required. toJson writes
 * canonical then title and refuses a null Meta.
 */
package com.brivotor.app.pelteren.model.remote

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class LinkMetadataRemoteDto_MetaJsonAdapter(moshi: Moshi) : JsonAdapter<LinkMetadataRemoteDto.Meta>() {
    /**
     * These positions give the indexes 0 and 1 that the when branches in fromJson rely on.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("canonical", "title")

    /**
     * Both keys share this adapter; "canonical" is only the field name Moshi puts in its error
     * messages.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java, emptySet(), "canonical")

    override fun fromJson(reader: JsonReader): LinkMetadataRemoteDto.Meta {
        reader.beginObject()
        var canonical: String? = null
        var title: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> canonical = stringAdapter.fromJson(reader)
                1 -> title = stringAdapter.fromJson(reader)
                else -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return LinkMetadataRemoteDto.Meta(canonical, title)
    }

    override fun toJson(writer: JsonWriter, value_: LinkMetadataRemoteDto.Meta?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // Both names are written on every call, even when a field is null.
        writer.name("canonical")
        stringAdapter.toJson(writer, value_.canonical)
        writer.name("title")
        stringAdapter.toJson(writer, value_.title)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(LinkMetadataRemoteDto.Meta)"
    }
}
