/*
 * Converts ViewConfigurationRemoteDto.Filter to and from a two-key JSON object. fromJson gathers
 * tag and exclude in any order and skips unknown keys. It builds the Filter only after endObject,
 * so both keys are required. toJson writes them back as tag, then exclude.
 */
package com.brivotor.app.staticdata.remote

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

class ViewConfigurationRemoteDto_FilterJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ViewConfigurationRemoteDto.Filter>() {
    private val options: JsonReader.Options = JsonReader.Options.of("tag", "exclude")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "tag")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
            emptySet(), "exclude")

    override fun fromJson(reader: JsonReader): ViewConfigurationRemoteDto.Filter {
        var tag: String? = null
        var exclude: Boolean? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Index 0 is tag and 1 is exclude, matching their order in options.
            when (reader.selectName(options)) {
                // A JSON null throws at once; a repeated key overwrites the earlier value.
                0 -> tag = stringAdapter.fromJson(reader) ?: throw unexpectedNull("tag", "tag",
                        reader)
                1 -> exclude = booleanAdapter.fromJson(reader) ?: throw unexpectedNull("exclude",
                        "exclude", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Both keys must have appeared: {"tag":"x"} alone throws for exclude rather than
        // defaulting it to false.
        return ViewConfigurationRemoteDto.Filter(
                tag = tag ?: throw missingProperty("tag", "tag", reader),
                exclude = exclude ?: throw missingProperty("exclude", "exclude", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: ViewConfigurationRemoteDto.Filter?) {
        // Null input is rejected; wrap the adapter with nullSafe() to write null Filters.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("tag")
        stringAdapter.toJson(writer, value_.tag)
        writer.name("exclude")
        booleanAdapter.toJson(writer, value_.exclude)
        writer.endObject()
    }

    /**
     * Capacity 55: 21 for the prefix, 33 for ViewConfigurationRemoteDto.Filter and 1 for the
     * parenthesis.
     */
    override fun toString(): String = buildString(55) {
        append("GeneratedJsonAdapter(").append("ViewConfigurationRemoteDto.Filter").append(')')
    }
}
