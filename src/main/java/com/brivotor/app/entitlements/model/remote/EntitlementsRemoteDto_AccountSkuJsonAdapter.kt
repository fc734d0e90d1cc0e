/*
 * Reads and writes the account SKU object of the entitlements payload. channel_id,
 * sku_description, can_cancel and trial must each be present and non-null. term_end may be absent
 * or null, and in both cases it becomes null. Unknown keys are skipped, and writing emits all five
 * keys in a fixed order.
 */
package com.brivotor.app.entitlements.model.remote

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util
import time.DateTime

class EntitlementsRemoteDto_AccountSkuJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<EntitlementsRemoteDto.AccountSku>() {
    /**
     * The when below matches the indices 0 to 4 in this order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "channel_id",
        "sku_description",
        "can_cancel",
        "trial",
        "term_end",
    )

    /**
     * Int::class.javaPrimitiveType asks Moshi for the primitive int adapter; the !! cannot fail
     * for Int.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType!!, emptySet(), "channel_id")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "sku_description")

    /**
     * One boolean adapter serves both can_cancel and trial.
     */
    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(Boolean::class.javaPrimitiveType!!, emptySet(), "can_cancel")

    private val termEndAdapter: JsonAdapter<DateTime> =
        moshi.adapter(DateTime::class.java, emptySet(), "term_end")

    override fun fromJson(reader: JsonReader): EntitlementsRemoteDto.AccountSku {
        reader.beginObject()

        // The locals are nullable so that a key not yet seen can be told apart from a read value
        // at the end.
        var channelId: Int? = null
        var skuDescription: String? = null
        var canCancel: Boolean? = null
        var trial: Boolean? = null
        var termEnd: DateTime? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // An explicit null for a required key throws at once through unexpectedNull,
                // before the rest of the object is read.
                0 -> channelId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("channel_id", "channel_id", reader)
                1 -> skuDescription =
                    stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("sku_description", "sku_description", reader)
                2 -> canCancel = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("can_cancel", "can_cancel", reader)
                3 -> trial = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("trial", "trial", reader)
                // There is no null check here, so term_end: null stores null, the same as leaving
                // the key out.
                4 -> termEnd = termEndAdapter.fromJson(reader)
            }
        }
        reader.endObject()

        // Example: {"channel_id":3,"sku_description":"Basic","can_cancel":false,"trial":true}
        // yields term_end = null, while dropping trial throws missingProperty here.
        return EntitlementsRemoteDto.AccountSku(
            channel_id = channelId ?: throw Util.missingProperty("channel_id", "channel_id", reader),
            sku_description = skuDescription ?: throw Util.missingProperty("sku_description", "sku_description", reader),
            can_cancel = canCancel ?: throw Util.missingProperty("can_cancel", "can_cancel", reader),
            trial = trial ?: throw Util.missingProperty("trial", "trial", reader),
            term_end = termEnd,
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value: EntitlementsRemoteDto.AccountSku?,
    ) {
        // Refuses null; nullable values need the nullSafe wrapper.
        if (value == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values.",
            )
        }

        writer.beginObject()
        writer.name("channel_id")
        intAdapter.toJson(writer, value.channel_id)
        writer.name("sku_description")
        stringAdapter.toJson(writer, value.sku_description)
        writer.name("can_cancel")
        booleanAdapter.toJson(writer, value.can_cancel)
        writer.name("trial")
        booleanAdapter.toJson(writer, value.trial)
        // term_end is written even when it is null; how that null comes out is left to
        // termEndAdapter and the writer.
        writer.name("term_end")
        termEndAdapter.toJson(writer, value.term_end)
        writer.endObject()
    }

    /**
     * The capacity argument is a size hint only.
     */
    override fun toString(): String =
        buildString(54) {
            append("GeneratedJsonAdapter(").append("EntitlementsRemoteDto.AccountSku").append(')')
        }
}
