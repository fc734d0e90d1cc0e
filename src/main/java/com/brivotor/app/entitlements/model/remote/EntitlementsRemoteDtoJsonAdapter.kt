/*
 * Converts EntitlementsRemoteDto to and from JSON with Moshi and passes the sku object and the
 * benefits list to adapters taken from the same Moshi instance. Both keys are required: reading
 * fails if either is absent or explicitly null, and writing always emits both in the order sku,
 * benefits.
 */
package com.brivotor.app.entitlements.model.remote

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.`internal`.Util

class EntitlementsRemoteDtoJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<EntitlementsRemoteDto>() {
    /**
     * selectName returns the index of a matching name here, 0 for sku and 1 for benefits, or -1
     * for any other key.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("sku", "benefits")

    private val skuAdapter: JsonAdapter<EntitlementsRemoteDto.AccountSku> =
        moshi.adapter(EntitlementsRemoteDto.AccountSku::class.java, emptySet(), "sku")

    /**
     * Types.newParameterizedType builds List<Benefit>, so Moshi supplies a list adapter that reads
     * each element with the Benefit adapter.
     */
    private val benefitsAdapter: JsonAdapter<List<EntitlementsRemoteDto.Benefit>> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, EntitlementsRemoteDto.Benefit::class.java),
            emptySet(),
            "benefits",
        )

    override fun fromJson(reader: JsonReader): EntitlementsRemoteDto {
        reader.beginObject()

        var sku: EntitlementsRemoteDto.AccountSku? = null
        var benefits: List<EntitlementsRemoteDto.Benefit>? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys are skipped together with their whole value, so extra fields
                    // from the server do not break parsing.
                    reader.skipName()
                    reader.skipValue()
                }
                // A key that appears twice keeps the last value read.
                0 -> sku = skuAdapter.fromJson(reader) ?: throw Util.unexpectedNull("sku", "sku", reader)
                1 -> benefits = benefitsAdapter.fromJson(reader) ?: throw Util.unexpectedNull("benefits", "benefits", reader)
            }
        }
        reader.endObject()

        // Missing keys are reported only after the whole object is read; for an object holding
        // only sku, benefits is null and missingProperty is thrown.
        return EntitlementsRemoteDto(
            sku = sku ?: throw Util.missingProperty("sku", "sku", reader),
            benefits = benefits ?: throw Util.missingProperty("benefits", "benefits", reader),
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value: EntitlementsRemoteDto?,
    ) {
        // Refuses null; a caller that needs null written must wrap this adapter with nullSafe.
        if (value == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values.",
            )
        }

        writer.beginObject()
        writer.name("sku")
        skuAdapter.toJson(writer, value.sku)
        writer.name("benefits")
        benefitsAdapter.toJson(writer, value.benefits)
        writer.endObject()
    }

    /**
     * The capacity passed to buildString is only an initial size hint.
     */
    override fun toString(): String =
        buildString(43) {
            append("GeneratedJsonAdapter(").append("EntitlementsRemoteDto").append(')')
        }
}
