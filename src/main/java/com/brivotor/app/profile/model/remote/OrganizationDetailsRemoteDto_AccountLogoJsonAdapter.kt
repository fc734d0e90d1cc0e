/*
 * Converts the nested AccountLogo object to and from JSON with its single key, default. The string
 * value goes through an adapter taken from the given Moshi instance.
 */
package com.brivotor.app.profile.model.remote

import com.brivotor.app.profile.model.remote.OrganizationDetailsRemoteDto.AccountLogo
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class OrganizationDetailsRemoteDto_AccountLogoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<AccountLogo>() {
    private val options: JsonReader.Options = JsonReader.Options.of("default")

    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
        "default")

    override fun fromJson(reader: JsonReader): AccountLogo {
        // Stays null if default is missing. A repeated key keeps the last value.
        var default: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> default = stringAdapter.fromJson(reader)
                -1 -> {
                    // Other keys are skipped along with their values instead of failing.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return AccountLogo(
            default = default
        )
    }

    override fun toJson(writer: JsonWriter, value_: AccountLogo?) {
        // Null values must go through nullSafe, otherwise this throws.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("default")
        stringAdapter.toJson(writer, value_.default)
        writer.endObject()
    }

    /**
     * 62 is 21 for the prefix, 40 for the dotted nested class name and 1 for the closing
     * parenthesis.
     */
    override fun toString(): String = buildString(62) {
        append("GeneratedJsonAdapter(").append("OrganizationDetailsRemoteDto.AccountLogo").append(')')
    }
}
