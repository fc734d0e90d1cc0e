/*
 * Converts LocalizationRemoteDto to and from JSON through Moshi. fromJson reads keys in any order
 * into local nullable variables. It builds the DTO only after endObject, so each key's presence is
 * checked at the end. toJson writes the three fields back in a fixed order, using the same child
 * adapters that reading uses.
 */
package com.brivotor.app.staticdata.remote

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

class LocalizationRemoteDtoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<LocalizationRemoteDto>() {
    /**
     * selectName returns a name's index in this list, and the when branches in fromJson match on
     * that number, so reordering the names means renumbering the branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("language", "culture",
            "localizations")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "language")

    private val localizationsAdapter: JsonAdapter<Map<String, String>> =
            moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java,
            String::class.java), emptySet(), "localizations")

    override fun fromJson(reader: JsonReader): LocalizationRemoteDto {
        var language: String? = null
        var culture: String? = null
        var localizations: Map<String, String>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // An unknown key yields -1 and is left unconsumed, so it is skipped together with its
            // value and extra server fields are ignored.
            when (reader.selectName(options)) {
                // A JSON null throws at once, while a repeated key just overwrites the earlier
                // value.
                0 -> language = stringAdapter.fromJson(reader) ?: throw
                        unexpectedNull("language", "language", reader)
                1 -> culture = stringAdapter.fromJson(reader) ?: throw unexpectedNull("culture",
                        "culture", reader)
                2 -> localizations = localizationsAdapter.fromJson(reader) ?: throw
                        unexpectedNull("localizations", "localizations", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A key that never appeared throws here; for example, {"language":"en","culture":"en-US"}
        // fails because localizations is missing.
        return LocalizationRemoteDto(
                language = language ?: throw missingProperty("language", "language", reader),
                culture = culture ?: throw missingProperty("culture", "culture", reader),
                localizations = localizations ?: throw missingProperty("localizations",
                "localizations", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: LocalizationRemoteDto?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("language")
        stringAdapter.toJson(writer, value_.language)
        writer.name("culture")
        stringAdapter.toJson(writer, value_.culture)
        writer.name("localizations")
        localizationsAdapter.toJson(writer, value_.localizations)
        writer.endObject()
    }

    /**
     * Capacity 43 equals the result's length: 21 characters of prefix, 21 of class name and the
     * closing parenthesis.
     */
    override fun toString(): String = buildString(43) {
        append("GeneratedJsonAdapter(").append("LocalizationRemoteDto").append(')')
    }
}
