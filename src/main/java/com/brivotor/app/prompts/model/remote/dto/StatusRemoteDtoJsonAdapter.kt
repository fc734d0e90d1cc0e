/*
 * Maps a JSON object with the three required string keys transient_state, terminal_state and
 * color_group to StatusRemoteDto and back. A single String adapter from Moshi serves all three
 * fields, though it is obtained with the field name "transient_state". fromJson reads the keys in
 * any order and skips unknown ones. It checks for missing keys only after the object is closed.
 * toJson writes the three keys in a fixed order through the same adapter.
 */
package com.brivotor.app.prompts.model.remote.dto

import java.io.IOException

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.squareup.moshi.internal.Util

class StatusRemoteDtoJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<StatusRemoteDto>() {
    /**
     * Index 0, 1 and 2 returned by selectName correspond to these names in this order, matching
     * the branches in fromJson.
     */
    private val options =
        JsonReader.Options.of(
            "transient_state",
            "terminal_state",
            "color_group",
        )

    /**
     * All three fields share this adapter because they share the type String. The
     * "transient_state" argument does not tie it to that field alone.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "transient_state")

    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader): StatusRemoteDto {
        reader.beginObject()
        // Each local stays null until its key is read. A duplicate key overwrites the earlier
        // string.
        var transientState: String? = null
        var terminalState: String? = null
        var colorGroup: String? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 ->
                    transientState =
                        stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull(
                                "transient_state",
                                "transient_state",
                                reader,
                            )

                1 ->
                    terminalState =
                        stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull(
                                "terminal_state",
                                "terminal_state",
                                reader,
                            )

                // Any string is accepted, the empty string included; the value is not checked
                // against a fixed set.
                2 -> colorGroup = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("color_group", "color_group", reader)
                -1 -> {
                    // Unrecognised keys and their values are skipped, so additional fields do not
                    // break parsing.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A key that is absent fails here in argument order, transient_state first. A key present
        // with JSON null already failed in the loop.
        return StatusRemoteDto(
            transient_state = transientState
                ?: throw Util.missingProperty(
                    "transient_state",
                    "transient_state",
                    reader,
                ),
            terminal_state = terminalState
                ?: throw Util.missingProperty(
                    "terminal_state",
                    "terminal_state",
                    reader,
                ),
            color_group = colorGroup
                ?: throw Util.missingProperty("color_group", "color_group", reader),
        )
    }

    @Throws(IOException::class)
    override fun toJson(
        writer: JsonWriter,
        value_: StatusRemoteDto?,
    ) {
        // Writing null is refused here; nullSafe() is the way to emit a JSON null.
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values.",
            )
        }
        // Output order is always transient_state, terminal_state, color_group.
        writer.beginObject()
        writer.name("transient_state")
        stringAdapter.toJson(writer, value_.transient_state)
        writer.name("terminal_state")
        stringAdapter.toJson(writer, value_.terminal_state)
        writer.name("color_group")
        stringAdapter.toJson(writer, value_.color_group)
        writer.endObject()
    }

    /**
     * 37 is the exact length: 21 for "GeneratedJsonAdapter(", 15 for the type name and 1 for ")".
     */
    override fun toString(): String =
        buildString(37) {
            append("GeneratedJsonAdapter(").append("StatusRemoteDto").append(')')
        }
}
