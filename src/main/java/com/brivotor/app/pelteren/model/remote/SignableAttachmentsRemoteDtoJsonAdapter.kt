/*
 * Reads and writes SignableAttachmentsRemoteDto as an object with one required documents array.
 * The elements are handled by the DocumentSigning adapter through a parameterized List adapter.
 * That list adapter is resolved once in the constructor and reused on each call.
 */
package com.brivotor.app.pelteren.model.remote

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class SignableAttachmentsRemoteDtoJsonAdapter(moshi: Moshi) :
    JsonAdapter<SignableAttachmentsRemoteDto>() {
    private val options: JsonReader.Options = JsonReader.Options.of("documents")

    /**
     * Keeping List<DocumentSigning> as a parameterized type lets Moshi pick the element adapter; a
     * raw List would not carry the element type.
     */
    private val listOfDocumentSigningAdapter: JsonAdapter<List<SignableAttachmentsRemoteDto.DocumentSigning>> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                SignableAttachmentsRemoteDto.DocumentSigning::class.java,
            ),
            emptySet(),
            "documents",
        )

    override fun toString(): String = buildString(50) { append("GeneratedJsonAdapter(SignableAttachmentsRemoteDto)") }

    override fun fromJson(reader: JsonReader): SignableAttachmentsRemoteDto {
        var documents: List<SignableAttachmentsRemoteDto.DocumentSigning>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                // {"documents":null} fails here with unexpectedNull, while an empty array is
                // accepted and yields an empty list.
                0 -> documents = this.listOfDocumentSigningAdapter.fromJson(reader) ?: throw Util.unexpectedNull("documents", "documents", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return SignableAttachmentsRemoteDto(
            documents ?: throw Util.missingProperty("documents", "documents", reader),
        )
    }

    override fun toJson(writer: JsonWriter, value: SignableAttachmentsRemoteDto?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("documents")
        this.listOfDocumentSigningAdapter.toJson(writer, value.documents)
        writer.endObject()
    }
}
