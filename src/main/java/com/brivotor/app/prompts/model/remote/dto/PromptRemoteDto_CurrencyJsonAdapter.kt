/*
 * Maps the two-key JSON object with "code" and "symbol" to PromptRemoteDto.Currency and back with
 * Moshi. Both values are required strings, read and written through one shared String adapter.
 * fromJson rejects a null value as soon as it is read and rejects a missing key after the object
 * closes. toJson writes code first, then symbol.
 */
package com.brivotor.app.prompts.model.remote.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class PromptRemoteDto_CurrencyJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<PromptRemoteDto.Currency>() {
    private val options: JsonReader.Options = JsonReader.Options.of("code", "symbol")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(
        String::class.java,
        emptySet(), "code"
    )

    /**
     * Example: {"code": "X"} gets through the loop, but the check after endObject then throws
     * missingProperty for symbol. Unknown keys are skipped, and when a key repeats the last value
     * wins.
     */
    override fun fromJson(reader: JsonReader): PromptRemoteDto.Currency {
        var code: String? = null
        var symbol: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    code = stringAdapter.fromJson(reader)
                    if (code == null) {
                        throw Util.unexpectedNull(
                            "code", "code",
                            reader
                        )
                    }
                }

                1 -> {
                    symbol = stringAdapter.fromJson(reader)
                    if (symbol == null) {
                        throw Util.unexpectedNull(
                            "symbol", "symbol",
                            reader
                        )
                    }
                }

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        if (code == null) {
            throw Util.missingProperty("code", "code", reader)
        }
        if (symbol == null) {
            throw Util.missingProperty("symbol", "symbol", reader)
        }
        return PromptRemoteDto.Currency(
            code = code,
            symbol = symbol,
        )
    }

    /**
     * Throws for a null Currency, so an optional currency must go through a nullSafe() wrapper.
     */
    override fun toJson(writer: JsonWriter, value: PromptRemoteDto.Currency?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("code")
        stringAdapter.toJson(writer, value.code)
        writer.name("symbol")
        stringAdapter.toJson(writer, value.symbol)
        writer.endObject()
    }

    /**
     * The capacity of 46 is the exact length of the result: 21 characters for
     * "GeneratedJsonAdapter(", 24 for "PromptRemoteDto.Currency" and 1 for the parenthesis.
     */
    override fun toString(): String = buildString(46) {
        append("GeneratedJsonAdapter(")
        append("PromptRemoteDto.Currency")
        append(")")
    }
}
