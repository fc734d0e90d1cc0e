/*
 * Moshi adapter for a project relation, whose JSON object must carry a non-null UUID id. Extra
 * keys are skipped whatever their order, and writing emits an object holding just id.
 */
package com.brivotor.app.documents.model.remote

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.util.UUID

class DocumentDetailsRemoteDto_ProjectRelationJsonAdapter(moshi: Moshi) : JsonAdapter<DocumentDetailsRemoteDto.ProjectRelation>() {
    /**
     * Index 0 selects id; every other key comes back as -1.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id")
    private val uuidAdapter: JsonAdapter<UUID> = moshi.adapter(UUID::class.java, emptySet(), "id")

    override fun fromJson(reader: JsonReader): DocumentDetailsRemoteDto.ProjectRelation {
        var id: UUID? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An id key holding null throws unexpectedNull straight away.
                0 -> id = uuidAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                -1 -> {
                    // The skipped name and value keep the reader positioned on the next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        return DocumentDetailsRemoteDto.ProjectRelation(
            id = id ?: throw Util.missingProperty("id", "id", reader),
        )
    }

    override fun toJson(writer: JsonWriter, value_: DocumentDetailsRemoteDto.ProjectRelation?) {
        // A null ProjectRelation is refused; wrap the adapter with nullSafe to write one.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        uuidAdapter.toJson(writer, value_.id)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(DocumentDetailsRemoteDto.ProjectRelation)"
}
