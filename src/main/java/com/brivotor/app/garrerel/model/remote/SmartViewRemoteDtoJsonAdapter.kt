/*
 * Converts SmartViewRemoteDto to and from a JSON object with the fields name and count. fromJson
 * walks the object's keys and matches each one against a prebuilt option list. It hands each value
 * to a String or Int adapter obtained from the given Moshi, and builds the DTO only after the
 * object closes. toJson writes both fields in a fixed order, name first.
 */
package com.brivotor.app.garrerel.model.remote

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

@Suppress("DEPRECATION")
public class SmartViewRemoteDtoJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<SmartViewRemoteDto>() {
    private val options: JsonReader.Options = JsonReader.Options.of("name", "count")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "name")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
        "count")

    override fun toString(): String = buildString(40) {
        append("GeneratedJsonAdapter(").append("SmartViewRemoteDto").append(')')
    }

    override fun fromJson(reader: JsonReader): SmartViewRemoteDto {
        reader.beginObject()
        var name: String? = null
        var count: Int? = null
        while (reader.hasNext()) {
            // selectName returns 0 for name, 1 for count and -1 for any other key; a repeated key
            // overwrites the earlier value, so the last one wins.
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                // An explicit JSON null for a known key fails at once instead of being treated as
                // absent.
                0 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name",
                    reader)
                1 -> count = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("count", "count",
                    reader)
            }
        }
        reader.endObject()
        // A key never seen throws missingProperty, e.g. {"name":"a"} fails on count.
        return SmartViewRemoteDto(
            name = name ?: throw Util.missingProperty("name", "name", reader),
            count = count ?: throw Util.missingProperty("count", "count", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: SmartViewRemoteDto?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("name")
        stringAdapter.toJson(writer, value.name)
        writer.name("count")
        intAdapter.toJson(writer, value.count)
        writer.endObject()
    }
}
