/*
 * Moshi adapter for a prompt relation, reading and writing an object whose one field is a required
 * UUID id. Unknown keys are discarded, a null id throws during the loop, and an absent id throws
 * once the object is closed.
 */
package com.brivotor.app.documents.model.remote

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.util.UUID

class DocumentDetailsRemoteDto_PromptRelationJsonAdapter(moshi: Moshi) : JsonAdapter<DocumentDetailsRemoteDto.PromptRelation>() {
    /**
     * Only id is known, so selectName returns 0 or -1.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id")
    private val uuidAdapter: JsonAdapter<UUID> = moshi.adapter(UUID::class.java, emptySet(), "id")

    override fun fromJson(reader: JsonReader): DocumentDetailsRemoteDto.PromptRelation {
        var id: UUID? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // If id appears twice, the second value replaces the first.
                0 -> id = uuidAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                -1 -> {
                    // Unknown keys are dropped together with their values, including nested
                    // objects.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        return DocumentDetailsRemoteDto.PromptRelation(
            id = id ?: throw Util.missingProperty("id", "id", reader),
        )
    }

    override fun toJson(writer: JsonWriter, value_: DocumentDetailsRemoteDto.PromptRelation?) {
        // Null input is rejected rather than written as JSON null.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        uuidAdapter.toJson(writer, value_.id)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(DocumentDetailsRemoteDto.PromptRelation)"
}
