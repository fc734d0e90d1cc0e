/*
 * Reads and writes PersonConnectionRemoteDto.ProjectRelation as a JSON object with one required
 * "id" key, whose value becomes a UUID through the adapter the Moshi instance supplies. Reading
 * skips unknown keys and rejects both a missing and a null id. Writing emits only "id".
 */
package com.brivotor.app.connections.model.remote

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.util.UUID

@Suppress("unused")
class PersonConnectionRemoteDto_ProjectRelationJsonAdapter(
    moshi: Moshi
) : JsonAdapter<PersonConnectionRemoteDto.ProjectRelation>() {
    private val options: JsonReader.Options = JsonReader.Options.of(
        "id"
    )

    /**
     * Non-null UUID adapter; how the text is parsed, and what happens on a malformed value, is
     * decided by the UUID adapter registered with Moshi.
     */
    private val uuidAdapter: JsonAdapter<UUID> = moshi.adapter<UUID>(
        UUID::class.java, emptySet(), "id"
    )

    override fun fromJson(reader: JsonReader): PersonConnectionRemoteDto.ProjectRelation? {
        // Null means no id has been read yet; if "id" repeats, the last value is kept.
        var id: UUID? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    id = uuidAdapter.fromJson(reader)
                    if (id == null) {
                        // An id that is present but JSON null ends here, while a missing key falls
                        // through to the check after endObject; both exceptions name "id".
                        throw Util.unexpectedNull("id", "id", reader)
                    }
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        if (id == null) {
            throw Util.missingProperty("id", "id", reader)
        }
        return PersonConnectionRemoteDto.ProjectRelation(
            id = id
        )
    }

    override fun toJson(writer: JsonWriter, value: PersonConnectionRemoteDto.ProjectRelation?) {
        // A null value is rejected rather than written; wrapping the adapter with nullSafe() is
        // how callers allow null.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        uuidAdapter.toJson(writer, value.id)
        writer.endObject()
    }

    /**
     * 63 = 21 for "GeneratedJsonAdapter(" + 41 for the class name + 1 for ")".
     */
    override fun toString(): String = buildString(63) {
            append("GeneratedJsonAdapter(").append("PersonConnectionRemoteDto.ProjectRelation").append(')')
        }
}
