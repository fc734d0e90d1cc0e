/*
 * Converts ConnectionAddedRemoteEvent to and from a JSON object with one contact_id key, handing
 * the UUID value to whatever UUID adapter the Moshi instance supplies. Reading accepts keys in any
 * order and skips unknown ones, while writing emits exactly that one key.
 */
package com.brivotor.app.connections.model.remote

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.util.UUID

/**
 * Generated JSON adapter for [ConnectionAddedRemoteEvent].
 *
 * @property [options] Options for named properties.
 * @property [uuidAdapter] Not null adapter for more details see [UUID].
 */
internal class ConnectionAddedRemoteEventJsonAdapter
public constructor(
    moshi: Moshi,
) : JsonAdapter<ConnectionAddedRemoteEvent>() {
    private val options: JsonReader.Options = JsonReader.Options.of("contact_id")

    private val uuidAdapter: JsonAdapter<UUID> = moshi.adapter(UUID::class.java, emptySet(), "contact_id")

    // 48 is the exact length: 21 characters for the prefix, 26 for the class name and 1 for the
    // closing parenthesis.
    override fun toString(): String = buildString(capacity = 48) {
        append("GeneratedJsonAdapter(").append("ConnectionAddedRemoteEvent").append(')')
    }

    override fun fromJson(reader: JsonReader): ConnectionAddedRemoteEvent {
        var contactId: UUID? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // selectName gives 0 for contact_id and -1 for any other key, whose name and value are
            // then skipped.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> contactId = uuidAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "contact_id", "contact_id", reader,
                )
            }
        }
        reader.endObject()

        // A missing key is only known after the object closes, so {} throws missingProperty here,
        // while an explicit null has already thrown unexpectedNull.
        return ConnectionAddedRemoteEvent(
            contact_id = contactId ?: throw Util.missingProperty(
                "contact_id", "contact_id", reader,
            ),
        )
    }

    override fun toJson(writer: JsonWriter, value_: ConnectionAddedRemoteEvent?) {
        value_ ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("contact_id")
        uuidAdapter.toJson(writer, value_!!.contact_id)
        writer.endObject()
    }
}
