/*
 * Reads and writes a PromptRelation as a JSON object with a single id key, using the UUID adapter
 * resolved from the Moshi instance. fromJson collects the id while walking the object and builds
 * the relation after it closes, and toJson writes the object back with that one key.
 */
package com.brivotor.app.documents.model.remote

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.util.UUID

public class DocumentVersionRemoteDto_PromptRelationJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<DocumentVersionRemoteDto.PromptRelation>() {
    private val options: JsonReader.Options = JsonReader.Options.of("id")

    private val uUIDAdapter: JsonAdapter<UUID> = moshi.adapter<UUID>(UUID::class.java, emptySet(), "id")

    public override fun fromJson(reader: JsonReader): DocumentVersionRemoteDto.PromptRelation {
        var relationId: UUID? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null id fails here, while an absent id fails below with missingProperty
                // once the object has been consumed.
                0 -> relationId = uUIDAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id",
                    "id", reader)

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Any key other than id is dropped together with its value, so extra fields do
                    // no harm.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return DocumentVersionRemoteDto.PromptRelation(
            id = relationId ?: throw Util.missingProperty("id", "id", reader),
        )
    }

    /**
     * A null relation is refused instead of being written as JSON null.
     */
    public override fun toJson(writer: JsonWriter, value: DocumentVersionRemoteDto.PromptRelation?): Unit {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        uUIDAdapter.toJson(writer, value.id)
        writer.endObject()
    }

    /**
     * The capacity 61 matches the label: 21 for the prefix, 39 for the qualified class name and 1
     * for the parenthesis.
     */
    public override fun toString(): String = buildString(61) {
        append("GeneratedJsonAdapter(").append("DocumentVersionRemoteDto.PromptRelation")
        append(')')
    }
}
