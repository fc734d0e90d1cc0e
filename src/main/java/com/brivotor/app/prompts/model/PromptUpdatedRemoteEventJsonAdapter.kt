/*
 * Parses and writes a PromptUpdatedRemoteEvent as a JSON object holding just "prompt_guid". The id
 * is converted through a UUID adapter obtained from the supplied Moshi.
 */
package com.brivotor.app.prompts.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.util.UUID

class PromptUpdatedRemoteEventJsonAdapter(moshi: Moshi) : JsonAdapter<PromptUpdatedRemoteEvent>() {
    
    /**
     * Index 0 from selectName means "prompt_guid"; -1 means any other key.
     */
    private val options: JsonReader.Options =
            JsonReader.Options.of("prompt_guid")
    
    private val uuidAdapter: JsonAdapter<UUID> =
            moshi.adapter(UUID::class.java, emptySet(), "prompt_guid")
    
    override fun fromJson(reader: JsonReader): PromptUpdatedRemoteEvent {
        reader.beginObject()
        var _promptGuid: UUID? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // An explicit null id throws immediately. A repeated key replaces the value
                    // read earlier.
                    _promptGuid =
                            uuidAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("prompt_guid",
                            "prompt_guid", reader)
                }
            }
        }
        reader.endObject()
        // The missing-id check runs only after endObject, so {} is read fully and then fails.
        return PromptUpdatedRemoteEvent(
                _promptGuid ?:
                        throw Util.missingProperty("prompt_guid",
                        "prompt_guid", reader))
    }
    
    override fun toJson(writer: JsonWriter, value: PromptUpdatedRemoteEvent?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in " +
                    ".nullSafe() to write nullable values.")
        }
        // Writes the same single key that fromJson reads.
        writer.beginObject()
        writer.name("prompt_guid")
        uuidAdapter.toJson(writer, value.prompt_guid)
        writer.endObject()
    }
    
    /**
     * 46 is the exact length: 21 for "GeneratedJsonAdapter(", 24 for the class name and 1 for ")".
     */
    override fun toString(): String = buildString(46) {
        append("GeneratedJsonAdapter(").append("PromptUpdatedRemoteEvent").append(')') }
}
