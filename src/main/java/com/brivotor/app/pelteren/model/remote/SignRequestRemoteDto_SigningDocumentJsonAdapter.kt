/*
 * Maps one signing document between JSON and SigningDocument. instant_json is read and written
 * through a String adapter requested with the RawJson qualifier, while jwt_token uses the plain
 * String adapter and must be present and non-null. Keys may arrive in any order because values are
 * held in locals until endObject, and unknown keys are skipped.
 */
package com.brivotor.app.pelteren.model.remote

import com.brivotor.libraries.network.api.moshi.RawJson
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class SignRequestRemoteDto_SigningDocumentJsonAdapter(moshi: Moshi) :
    JsonAdapter<SignRequestRemoteDto.SigningDocument>() {
    private val options: JsonReader.Options = JsonReader.Options.of("instant_json", "jwt_token")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, setOf(RawJson()), "instant_json")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "jwt_token")

    override fun toString(): String = buildString(58) { append("GeneratedJsonAdapter(SignRequestRemoteDto.SigningDocument)") }

    override fun fromJson(reader: JsonReader): SignRequestRemoteDto.SigningDocument {
        var instantJson: String? = null
        var jwtToken: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                // instant_json may be absent or null, and in either case the field stays null.
                0 -> instantJson = this.nullableStringAdapter.fromJson(reader)
                1 -> jwtToken = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "jwt_token",
                    "jwt_token",
                    reader,
                )

                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return SignRequestRemoteDto.SigningDocument(
            instantJson,
            jwtToken ?: throw Util.missingProperty("jwt_token", "jwt_token", reader),
        )
    }

    override fun toJson(writer: JsonWriter, value: SignRequestRemoteDto.SigningDocument?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("instant_json")
        this.nullableStringAdapter.toJson(writer, value.instant_json)
        writer.name("jwt_token")
        this.stringAdapter.toJson(writer, value.jwt_token)
        writer.endObject()
    }
}
