/*
 * Reads and writes SupportTicketDto as a JSON object with subject and message keys. Both fields go
 * through one String adapter obtained from the Moshi instance. fromJson collects them into locals
 * while skipping unknown names, then builds the DTO after endObject. toJson emits subject before
 * message.
 */
package com.brivotor.app.settings.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class SupportTicketDtoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<SupportTicketDto>() {

    /**
     * selectName yields 0 for subject and 1 for message; any name outside this table yields -1.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("subject", "message")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "subject")

    override fun toString(): String = buildString(38) {
        append("GeneratedJsonAdapter(").append("SupportTicketDto").append(')')
    }

    override fun fromJson(reader: JsonReader): SupportTicketDto {
        var subject: String? = null
        var message: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A key that is present with a JSON null value throws unexpectedNull at once, for
                // either field.
                0 -> subject = stringAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("subject", "subject", reader)

                1 -> message = stringAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("message", "message", reader)

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // skipValue consumes a whole nested object or array, so unknown structured
                    // fields leave the loop at the next name.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A duplicate key overwrites the earlier value. A missing key, as in {"subject":"Hi"},
        // throws missingProperty for message.
        @Suppress("SENSELESS_COMPARISON", "USELESS_CAST")
        return SupportTicketDto(
            subject = subject ?: throw Util.missingProperty("subject", "subject", reader),
            message = message ?: throw Util.missingProperty("message", "message", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: SupportTicketDto?) {
        if (value == null) throw NullPointerException("value_ was null! Wrap in " + ".nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("subject")
        stringAdapter.toJson(writer, value.subject)
        writer.name("message")
        stringAdapter.toJson(writer, value.message)
        writer.endObject()
    }
}
