/*
 * Lets a String property carry a raw JSON fragment through Moshi without parsing it into objects.
 */
package app.json.adapters

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter

/**
 * Reads any JSON value as its text and writes the text back as JSON, unquoted.
 */
class RawJsonAdapter : JsonAdapter<String>() {

    override fun fromJson(reader: JsonReader): String? {
        // nextSource consumes the whole next value, nested arrays and objects included, and
        // returns its text exactly as read.
        return reader.nextSource().use { it.readUtf8() }
    }

    override fun toJson(writer: JsonWriter, value: String?) {
        // A null value fails with IllegalStateException from checkNotNull. The text is written
        // unchecked, so it must already be valid JSON.
        writer.valueSink().use { it.writeUtf8(checkNotNull(value)) }
    }
}
