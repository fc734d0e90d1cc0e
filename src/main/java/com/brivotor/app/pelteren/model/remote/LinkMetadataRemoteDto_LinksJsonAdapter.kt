/*
 * Reads and writes the Links block of link metadata: up to three arrays of Link entries, keyed
 * "image", "thumbnail" and "icon". fromJson matches each key against a fixed options table and
 * decodes known keys through one shared list adapter. It drops any other key together with its
 * value. toJson writes the three keys back in that order.
 */
package com.brivotor.app.pelteren.model.remote

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class LinkMetadataRemoteDto_LinksJsonAdapter(moshi: Moshi) : JsonAdapter<LinkMetadataRemoteDto.Links>() {
    /**
     * The position of each name here is the index selectName returns, so 0, 1 and 2 in fromJson
     * must follow this order. Reordering the names without the branches would store arrays in the
     * wrong fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("image", "thumbnail", "icon")

    /**
     * A single adapter serves all three keys because they share the List<Link> type; "image" is
     * only the field name Moshi uses in its error messages.
     */
    private val listAdapter: JsonAdapter<List<LinkMetadataRemoteDto.Link>> = moshi.adapter<List<LinkMetadataRemoteDto.Link>>(Types.newParameterizedType(List::class.java, LinkMetadataRemoteDto.Link::class.java), emptySet(), "image")

    override fun fromJson(reader: JsonReader): LinkMetadataRemoteDto.Links {
        reader.beginObject()
        // An absent key leaves its field null rather than failing, so {"icon": [...]} alone gives
        // a Links with only icon set.
        var image: List<LinkMetadataRemoteDto.Link>? = null
        var thumbnail: List<LinkMetadataRemoteDto.Link>? = null
        var icon: List<LinkMetadataRemoteDto.Link>? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> image = listAdapter.fromJson(reader)
                1 -> thumbnail = listAdapter.fromJson(reader)
                2 -> icon = listAdapter.fromJson(reader)
                else -> {
                    // selectName returns -1 for an unmatched name without consuming it, so the
                    // name and then its value must both be skipped to reach the next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return LinkMetadataRemoteDto.Links(image, thumbnail, icon)
    }

    override fun toJson(writer: JsonWriter, value_: LinkMetadataRemoteDto.Links?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // All three names are written on every call, whatever the field values.
        writer.name("image")
        listAdapter.toJson(writer, value_.image)
        writer.name("thumbnail")
        listAdapter.toJson(writer, value_.thumbnail)
        writer.name("icon")
        listAdapter.toJson(writer, value_.icon)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(LinkMetadataRemoteDto.Links)"
    }
}
