/*
 * Maps one DocumentSigning entry between JSON and the data class. It requires a document_id that
 * the Moshi UUID adapter can read and allows signature_mode to be null or absent. Values collect
 * in locals while keys are scanned in any order, and the required-field check runs only after
 * endObject.
 */
package com.brivotor.app.pelteren.model.remote

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.util.UUID

class SignableAttachmentsRemoteDto_DocumentSigningJsonAdapter(moshi: Moshi) :
    JsonAdapter<SignableAttachmentsRemoteDto.DocumentSigning>() {
    /**
     * selectName returns 0 for document_id and 1 for signature_mode, matching the when branches
     * below.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("document_id", "signature_mode")

    private val uUIDAdapter: JsonAdapter<UUID> =
        moshi.adapter(UUID::class.java, emptySet(), "document_id")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "signature_mode")

    override fun toString(): String = buildString(66) { append("GeneratedJsonAdapter(SignableAttachmentsRemoteDto.DocumentSigning)") }

    override fun fromJson(reader: JsonReader): SignableAttachmentsRemoteDto.DocumentSigning {
        var documentId: UUID? = null
        var signatureMode: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                // A null document_id throws unexpectedNull at once, before the rest of the object
                // is read.
                0 -> documentId = this.uUIDAdapter.fromJson(reader) ?: throw Util.unexpectedNull("document_id", "document_id", reader)
                1 -> signatureMode = this.nullableStringAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return SignableAttachmentsRemoteDto.DocumentSigning(
            documentId ?: throw Util.missingProperty("document_id", "document_id", reader),
            signatureMode,
        )
    }

    override fun toJson(writer: JsonWriter, value: SignableAttachmentsRemoteDto.DocumentSigning?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("document_id")
        this.uUIDAdapter.toJson(writer, value.document_id)
        // signature_mode is written even when it is null, so the key is present in every output
        // object.
        writer.name("signature_mode")
        this.nullableStringAdapter.toJson(writer, value.signature_mode)
        writer.endObject()
    }
}
