/*
 * Moshi adapter that reads and writes ConnectionDocumentsRemoteDto as a JSON object with a single
 * "documents" array. Parsing walks the object's names and passes the "documents" value to a list
 * adapter taken from the Moshi instance. It skips every other name and builds the DTO only after
 * the object is closed. Writing emits the same one-field object through that list adapter.
 */
package com.brivotor.app.connectiondetail.model.remote

import com.brivotor.app.documents.model.remote.DocumentVersionRemoteDto
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.`internal`.Util

public class ConnectionDocumentsRemoteDtoJsonAdapter(moshi: Moshi) : JsonAdapter<ConnectionDocumentsRemoteDto>() {
    /**
     * Name table for selectName: "documents" maps to index 0, and any other name maps to -1.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("documents")

    /**
     * Resolved once per adapter for List<DocumentVersionRemoteDto> with no qualifier annotations;
     * the last argument names the field in error messages.
     */
    private val documentsAdapter: JsonAdapter<List<DocumentVersionRemoteDto>> =
            moshi.adapter(Types.newParameterizedType(List::class.java, DocumentVersionRemoteDto::class.java), emptySet(),
            "documents")

    public override fun fromJson(reader: JsonReader): ConnectionDocumentsRemoteDto {
        reader.beginObject()

        var documents: List<DocumentVersionRemoteDto>? = null
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // A JSON null for the field throws here rather than leaving documents unset.
                0 -> documents = documentsAdapter.fromJson(reader) ?: throw Util.unexpectedNull("documents",
                    "documents", reader)
            }
        }
        reader.endObject()
        // A missing field leaves documents null and throws; if the key repeats, the last value
        // read wins.
        return ConnectionDocumentsRemoteDto(
                documents = documents ?: throw Util.missingProperty("documents", "documents", reader)
                )
    }

    public override fun toJson(writer: JsonWriter, value: ConnectionDocumentsRemoteDto?) {
        // Null values are rejected; callers wanting null output must wrap the adapter with
        // nullSafe().
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("documents")
        documentsAdapter.toJson(writer, value.documents)
        writer.endObject()
    }

    public override fun toString(): String = buildString(50) {
            append("GeneratedJsonAdapter(").append("ConnectionDocumentsRemoteDto").append(')')
        }
}
