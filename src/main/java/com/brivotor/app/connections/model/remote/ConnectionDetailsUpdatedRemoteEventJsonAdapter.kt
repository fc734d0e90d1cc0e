/*
 * Maps ConnectionDetailsUpdatedRemoteEvent onto a JSON object carrying only contact_id, with the
 * UUID handled by the UUID adapter registered in Moshi. fromJson tolerates extra keys and any
 * field order, and if contact_id appears twice the later value wins.
 */
package com.brivotor.app.connections.model.remote

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.util.UUID

/**
 * Generated JSON adapter for [ConnectionDetailsUpdatedRemoteEvent].
 *
 * @property [options] Options for named properties.
 * @property [uuidAdapter] Not null adapter for more details see [UUID].
 */
internal class ConnectionDetailsUpdatedRemoteEventJsonAdapter
public constructor(
    moshi: Moshi,
) : JsonAdapter<ConnectionDetailsUpdatedRemoteEvent>() {
    private val options: JsonReader.Options = JsonReader.Options.of("contact_id")

    private val uuidAdapter: JsonAdapter<UUID> = moshi.adapter(UUID::class.java, emptySet(), "contact_id")

    // Capacity 57 equals 21 prefix characters, 35 for the class name and one closing parenthesis.
    override fun toString(): String = buildString(capacity = 57) {
        append("GeneratedJsonAdapter(").append("ConnectionDetailsUpdatedRemoteEvent").append(')')
    }

    override fun fromJson(reader: JsonReader): ConnectionDetailsUpdatedRemoteEvent {
        var contactId: UUID? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // Index 0 is contact_id; -1 means an unlisted key, which is skipped together with its
            // value.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // An explicit null fails here at once rather than waiting for the final
                // missing-property check.
                0 -> contactId = uuidAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "contact_id", "contact_id", reader,
                )
            }
        }
        reader.endObject()

        return ConnectionDetailsUpdatedRemoteEvent(
            contact_id = contactId ?: throw Util.missingProperty(
                "contact_id", "contact_id", reader,
            ),
        )
    }

    override fun toJson(writer: JsonWriter, value_: ConnectionDetailsUpdatedRemoteEvent?) {
        // Nulls are refused; callers that need them wrap the adapter with nullSafe().
        value_ ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("contact_id")
        uuidAdapter.toJson(writer, value_!!.contact_id)
        writer.endObject()
    }
}
