/*
 * Reads and writes SignRequestRemoteDto as a JSON object whose only recognized key is documents.
 * The array goes to Moshi's adapter for List<SigningDocument>, which uses the per-document adapter
 * for each element. Reading requires documents to be present and non-null, and any other key is
 * skipped.
 */
package com.brivotor.app.pelteren.model.remote

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class SignRequestRemoteDtoJsonAdapter(moshi: Moshi) : JsonAdapter<SignRequestRemoteDto>() {
    private val options: JsonReader.Options = JsonReader.Options.of("documents")

    private val listOfSigningDocumentAdapter: JsonAdapter<List<SignRequestRemoteDto.SigningDocument>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, SignRequestRemoteDto.SigningDocument::class.java), emptySet(), "documents")

    override fun toString(): String = buildString(42) { append("GeneratedJsonAdapter(SignRequestRemoteDto)") }

    override fun fromJson(reader: JsonReader): SignRequestRemoteDto {
        var documents: List<SignRequestRemoteDto.SigningDocument>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                // An explicit JSON null fails here with unexpectedNull, which is a separate error
                // from the absent-key error raised after the loop.
                0 -> documents =
                    this.listOfSigningDocumentAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "documents",
                        "documents",
                        reader,
                    )

                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // documents is still null only when the key never appeared. For example, {"other":1} skips
        // the unknown key and ends with missingProperty for documents.
        return SignRequestRemoteDto(documents ?: throw Util.missingProperty("documents", "documents", reader))
    }

    override fun toJson(writer: JsonWriter, value: SignRequestRemoteDto?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("documents")
        this.listOfSigningDocumentAdapter.toJson(writer, value.documents)
        writer.endObject()
    }
}
