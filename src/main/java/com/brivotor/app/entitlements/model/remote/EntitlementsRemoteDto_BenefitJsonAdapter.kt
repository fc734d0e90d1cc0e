/*
 * Reads and writes one benefit entry of the entitlements payload. Only key is required and must be
 * non-null. limit, quota, used and enabled may be absent or null and are kept as null. Unknown
 * keys are skipped, and writing emits all five keys in a fixed order.
 */
package com.brivotor.app.entitlements.model.remote

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util

class EntitlementsRemoteDto_BenefitJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<EntitlementsRemoteDto.Benefit>() {
    private val options: JsonReader.Options = JsonReader.Options.of("key", "limit", "quota", "used", "enabled")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "key")

    /**
     * Int::class.javaObjectType requests the boxed Integer adapter, typed Int? so that a JSON null
     * reads as null; the same adapter serves limit, quota and used.
     */
    private val integerAdapter: JsonAdapter<Int?> =
        moshi.adapter(Int::class.javaObjectType, emptySet(), "limit")

    /**
     * Boxed Boolean, so the optional enabled flag can read as null.
     */
    private val booleanAdapter: JsonAdapter<Boolean?> =
        moshi.adapter(Boolean::class.javaObjectType, emptySet(), "enabled")

    override fun fromJson(reader: JsonReader): EntitlementsRemoteDto.Benefit {
        reader.beginObject()

        var key: String? = null
        var limit: Int? = null
        var quota: Int? = null
        var used: Int? = null
        var enabled: Boolean? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // key is the only field checked for an explicit null.
                0 -> key = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("key", "key", reader)
                // For the optional values, a later duplicate key overwrites an earlier value, even
                // with null.
                1 -> limit = integerAdapter.fromJson(reader)
                2 -> quota = integerAdapter.fromJson(reader)
                3 -> used = integerAdapter.fromJson(reader)
                4 -> enabled = booleanAdapter.fromJson(reader)
            }
        }
        reader.endObject()

        // Example: {"key":"seats","used":2,"extra":1} gives limit = null, quota = null, used = 2
        // and enabled = null, with extra skipped.
        return EntitlementsRemoteDto.Benefit(
            key = key ?: throw Util.missingProperty("key", "key", reader),
            limit = limit,
            quota = quota,
            used = used,
            enabled = enabled,
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value: EntitlementsRemoteDto.Benefit?,
    ) {
        // Refuses null; nullable values need the nullSafe wrapper.
        if (value == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values.",
            )
        }

        writer.beginObject()
        writer.name("key")
        stringAdapter.toJson(writer, value.key)
        // Null optional fields are passed to the adapter as null; whether the key then appears
        // depends on that adapter and on the writer's serializeNulls setting.
        writer.name("limit")
        integerAdapter.toJson(writer, value.limit)
        writer.name("quota")
        integerAdapter.toJson(writer, value.quota)
        writer.name("used")
        integerAdapter.toJson(writer, value.used)
        writer.name("enabled")
        booleanAdapter.toJson(writer, value.enabled)
        writer.endObject()
    }

    /**
     * The capacity argument is a size hint only.
     */
    override fun toString(): String =
        buildString(51) {
            append("GeneratedJsonAdapter(").append("EntitlementsRemoteDto.Benefit").append(')')
        }
}
