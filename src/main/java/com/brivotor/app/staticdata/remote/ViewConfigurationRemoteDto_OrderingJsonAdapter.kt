/*
 * Converts ViewConfigurationRemoteDto.Ordering to and from a JSON object of prop and desc.
 * fromJson reads both keys in any order, skips unknown ones and builds the Ordering after
 * endObject, so both keys are required. toJson writes prop, then desc.
 */
package com.brivotor.app.staticdata.remote

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

class ViewConfigurationRemoteDto_OrderingJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ViewConfigurationRemoteDto.Ordering>() {
    /**
     * Index 0 is prop and 1 is desc in the when branches below.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("prop", "desc")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "prop")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
            emptySet(), "desc")

    override fun fromJson(reader: JsonReader): ViewConfigurationRemoteDto.Ordering {
        var prop: String? = null
        var desc: Boolean? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null throws at once; a repeated key overwrites the earlier value.
                0 -> prop = stringAdapter.fromJson(reader) ?: throw unexpectedNull("prop", "prop",
                        reader)
                1 -> desc = booleanAdapter.fromJson(reader) ?: throw unexpectedNull("desc", "desc",
                        reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // desc has no default: {"prop":"name"} alone throws missingProperty for desc rather than
        // taking false.
        return ViewConfigurationRemoteDto.Ordering(
                prop = prop ?: throw missingProperty("prop", "prop", reader),
                desc = desc ?: throw missingProperty("desc", "desc", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: ViewConfigurationRemoteDto.Ordering?) {
        // Null input is rejected; wrap the adapter with nullSafe() to write null Orderings.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("prop")
        stringAdapter.toJson(writer, value_.prop)
        writer.name("desc")
        booleanAdapter.toJson(writer, value_.desc)
        writer.endObject()
    }

    /**
     * Capacity 57: 21 for the prefix, 35 for ViewConfigurationRemoteDto.Ordering and 1 for the
     * parenthesis.
     */
    override fun toString(): String = buildString(57) {
        append("GeneratedJsonAdapter(").append("ViewConfigurationRemoteDto.Ordering").append(')')
    }
}
