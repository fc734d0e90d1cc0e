/*
 * Converts UUIDs to and from JSON strings for Moshi.
 */
package app.json.adapters

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import java.util.UUID

/**
 * UUIDs travel as their canonical text form.
 */
class UuidAdapter : JsonAdapter<UUID>() {

    override fun fromJson(reader: JsonReader): UUID? {
        // A malformed string throws IllegalArgumentException from UUID.fromString, and a JSON null
        // fails in nextString.
        return UUID.fromString(reader.nextString())
    }

    override fun toJson(writer: JsonWriter, value: UUID?) {
        // A null UUID is written as JSON null.
        writer.value(value?.toString())
    }
}
