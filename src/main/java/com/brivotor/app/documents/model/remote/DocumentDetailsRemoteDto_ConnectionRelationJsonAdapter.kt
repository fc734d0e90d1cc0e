/*
 * Moshi adapter for a connection relation, a JSON object whose only kept field is the UUID id.
 * fromJson reads keys in any order, skips unknown ones and throws if id is null or missing. toJson
 * writes only the id key.
 */
package com.brivotor.app.documents.model.remote

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.util.UUID

class DocumentDetailsRemoteDto_ConnectionRelationJsonAdapter(moshi: Moshi) : JsonAdapter<DocumentDetailsRemoteDto.ConnectionRelation>() {
    /**
     * With a single-entry table, selectName yields 0 for id and -1 for any other key.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id")
    private val uuidAdapter: JsonAdapter<UUID> = moshi.adapter(UUID::class.java, emptySet(), "id")

    override fun fromJson(reader: JsonReader): DocumentDetailsRemoteDto.ConnectionRelation {
        var id: UUID? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A null id fails here immediately rather than later as a missing property.
                0 -> id = uuidAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        return DocumentDetailsRemoteDto.ConnectionRelation(
            id = id ?: throw Util.missingProperty("id", "id", reader),
        )
    }

    override fun toJson(writer: JsonWriter, value_: DocumentDetailsRemoteDto.ConnectionRelation?) {
        // Null values need a nullSafe wrapper.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        uuidAdapter.toJson(writer, value_.id)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(DocumentDetailsRemoteDto.ConnectionRelation)"
}
