/*
 * Converts CreatePersonConnectionRemoteDto to and from a JSON object with "email_address",
 * "first_name" and "last_name" keys. Reading accepts missing keys and explicit nulls, leaving
 * those fields null, and ignores any other key. Writing always emits all three keys.
 */
package com.brivotor.app.connectioncreation.model.remote

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

internal class CreatePersonConnectionRemoteDtoJsonAdapter(moshi: Moshi) : JsonAdapter<CreatePersonConnectionRemoteDto>() {
    /**
     * The order here fixes the indices that selectName returns: 0 for email_address, 1 for
     * first_name, 2 for last_name.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("email_address", "first_name", "last_name")
    /**
     * A single String adapter is reused for all three fields.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "email_address")

    override fun toString(): String = "GeneratedJsonAdapter(CreatePersonConnectionRemoteDto)"

    override fun fromJson(reader: JsonReader): CreatePersonConnectionRemoteDto {
        var emailAddress: String? = null
        var firstName: String? = null
        var lastName: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // Unlike the organization adapter, a null result is stored as is, and an absent
                // key simply leaves the field null. If a key repeats, the last value wins.
                0 -> emailAddress = stringAdapter.fromJson(reader)
                1 -> firstName = stringAdapter.fromJson(reader)
                2 -> lastName = stringAdapter.fromJson(reader)
                else -> {
                    // For unknown keys, both the name and its value are consumed so the loop stays
                    // aligned on the next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return CreatePersonConnectionRemoteDto(
            email_address = emailAddress,
            first_name = firstName,
            last_name = lastName
        )
    }

    override fun toJson(writer: JsonWriter, value_: CreatePersonConnectionRemoteDto?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // Each key is written even when its value is null; how a null appears in the output is
        // left to stringAdapter and the writer.
        writer.name("email_address")
        stringAdapter.toJson(writer, value_.email_address)
        writer.name("first_name")
        stringAdapter.toJson(writer, value_.first_name)
        writer.name("last_name")
        stringAdapter.toJson(writer, value_.last_name)
        writer.endObject()
    }
}
