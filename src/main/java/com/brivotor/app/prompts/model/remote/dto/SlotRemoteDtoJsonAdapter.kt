/*
 * Maps a JSON object with seven required keys to SlotRemoteDto and back. fromJson accepts the keys
 * in any order and stores each in a nullable local. It skips unknown keys, and only after
 * endObject does it check that all seven arrived. toJson writes all seven keys in the fixed order
 * slot_guid, from, to, offset, specific_time_selected, start_times, available. Parsing of UUID and
 * Instant is left to adapters the Moshi instance supplies, so the formats they accept are set
 * there, not here.
 */
package com.brivotor.app.prompts.model.remote.dto

import java.io.IOException
import java.util.UUID

import org.threeten.bp.Instant

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

import com.squareup.moshi.internal.Util

/**
 * Reads and writes SlotRemoteDto. One adapter instance serves both Instant fields, and another serves
 * both Boolean fields.
 */
class SlotRemoteDtoJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<SlotRemoteDto>() {
    /**
     * The index order here defines the branches in fromJson, from 0 for slot_guid to 6 for
     * available. Reordering this list without renumbering those branches would send values into
     * the wrong fields.
     */
    private val options =
        JsonReader.Options.of(
            "slot_guid",
            "from",
            "to",
            "offset",
            "specific_time_selected",
            "start_times",
            "available",
        )

    private val slotGuidAdapter: JsonAdapter<UUID> =
        moshi.adapter(UUID::class.java, emptySet(), "slot_guid")

    // Shared by "from" and "to"
    private val fromAdapter: JsonAdapter<Instant> =
        moshi.adapter(Instant::class.java, emptySet(), "from")

    /**
     * The primitive int adapter reads "offset" as a whole number that fits in 32 bits, so a value
     * such as 1.5 or 3000000000 makes the read fail.
     */
    private val offsetAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.javaPrimitiveType!!, emptySet(), "offset")

    // Shared by "specific_time_selected" and "available"
    private val specificTimeSelectedAdapter: JsonAdapter<Boolean> =
        moshi.adapter(
            Boolean::class.javaPrimitiveType!!,
            emptySet(),
            "specific_time_selected",
        )

    /**
     * The elements use the boxed Integer type because a List cannot hold primitives. The list
     * adapter reads each element as an Int.
     */
    private val startTimesAdapter: JsonAdapter<List<Int>> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, Int::class.javaObjectType),
            emptySet(),
            "start_times",
        )

    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader): SlotRemoteDto {
        reader.beginObject()

        // Each local stays null until its key is read, and that is how missing keys are found
        // after the loop. A repeated key overwrites the earlier value.
        var slotGuid: UUID? = null
        var from: Instant? = null
        var to: Instant? = null
        var offset: Int? = null
        var specificTimeSelected: Boolean? = null
        var startTimes: List<Int>? = null
        var available: Boolean? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> slotGuid = slotGuidAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("slot_guid", "slot_guid", reader)
                1 -> from = fromAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("from", "from", reader)
                // "to" is read through the same adapter as "from", since both fields have type
                // Instant.
                2 -> to = fromAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("to", "to", reader)
                3 -> offset = offsetAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("offset", "offset", reader)
                4 -> specificTimeSelected = specificTimeSelectedAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull(
                        "specific_time_selected",
                        "specific_time_selected",
                        reader,
                    )
                // An empty array is accepted and yields an empty list; only null or absence of the
                // key fails.
                5 -> startTimes = startTimesAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("start_times", "start_times", reader)
                6 -> available = specificTimeSelectedAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("available", "available", reader)
                -1 -> {
                    // Unknown keys are consumed together with their whole value, so extra server
                    // fields are ignored.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        // The object is closed before validation. The required-key checks therefore run only once
        // the whole object, skipped keys included, has been consumed.
        reader.endObject()

        // The checks run in constructor-argument order. For example, with both slot_guid and to
        // absent, the error names slot_guid.
        return SlotRemoteDto(
            slot_guid = slotGuid ?: throw Util.missingProperty("slot_guid", "slot_guid", reader),
            from = from ?: throw Util.missingProperty("from", "from", reader),
            to = to ?: throw Util.missingProperty("to", "to", reader),
            offset = offset ?: throw Util.missingProperty("offset", "offset", reader),
            specific_time_selected = specificTimeSelected
                ?: throw Util.missingProperty(
                    "specific_time_selected",
                    "specific_time_selected",
                    reader,
                ),
            start_times = startTimes
                ?: throw Util.missingProperty("start_times", "start_times", reader),
            available = available
                ?: throw Util.missingProperty("available", "available", reader),
        )
    }

    @Throws(IOException::class)
    override fun toJson(
        writer: JsonWriter,
        value_: SlotRemoteDto?,
    ) {
        // A null DTO is refused; wrap the adapter with nullSafe() to write JSON null instead.
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values.",
            )
        }
        // Keys are always written in this order, whatever order they had when read.
        writer.beginObject()
        writer.name("slot_guid")
        slotGuidAdapter.toJson(writer, value_.slot_guid)
        writer.name("from")
        fromAdapter.toJson(writer, value_.from)
        writer.name("to")
        fromAdapter.toJson(writer, value_.to)
        writer.name("offset")
        offsetAdapter.toJson(writer, value_.offset)
        writer.name("specific_time_selected")
        specificTimeSelectedAdapter.toJson(writer, value_.specific_time_selected)
        writer.name("start_times")
        startTimesAdapter.toJson(writer, value_.start_times)
        writer.name("available")
        specificTimeSelectedAdapter.toJson(writer, value_.available)
        writer.endObject()
    }

    /**
     * 35 is the exact length: 21 for "GeneratedJsonAdapter(", 13 for the type name and 1 for ")".
     */
    override fun toString(): String =
        buildString(35) {
            append("GeneratedJsonAdapter(").append("SlotRemoteDto").append(')')
        }
}
