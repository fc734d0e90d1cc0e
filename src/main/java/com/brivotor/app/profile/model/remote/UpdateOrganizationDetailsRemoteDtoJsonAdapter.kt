/*
 * Converts UpdateOrganizationDetailsRemoteDto to and from JSON in the same way as the profile
 * adapter. fromJson matches each key to its position in options and fills a local variable. toJson
 * writes the seven keys in a fixed order. Only a String adapter and a boxed Boolean adapter are
 * needed, each fetched from Moshi once at construction and reused on every call. No key is
 * required, so {} reads as a DTO with all fields null.
 */
package com.brivotor.app.profile.model.remote

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class UpdateOrganizationDetailsRemoteDtoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<UpdateOrganizationDetailsRemoteDto>() {

    /**
     * selectName returns the position of the matching name in this list, and the when branches
     * follow it. Here account_address comes before account_website, the reverse of the profile
     * adapter's order, so the two lists cannot be copied between each other without renumbering.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "account_name",
        "account_description",
        "account_telephone",
        "account_address",
        "account_website",
        "branding_enabled",
        "brand_color_1"
    )

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "account_name")

    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
        moshi.adapter(Boolean::class.javaObjectType, emptySet(), "branding_enabled")

    /**
     * Unknown keys are skipped and a repeated key keeps its last value. For example,
     * {"account_name":"a","branding_enabled":false,"x":[1]} gives accountName "a" and
     * brandingEnabled false and leaves the rest null. The array under x is skipped whole by
     * skipValue.
     */
    override fun fromJson(reader: JsonReader): UpdateOrganizationDetailsRemoteDto {
        var accountName: String? = null
        var accountDescription: String? = null
        var accountTelephone: String? = null
        var accountAddress: String? = null
        var accountWebsite: String? = null
        var brandingEnabled: Boolean? = null
        var brandColor1: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> accountName = nullableStringAdapter.fromJson(reader)
                1 -> accountDescription = nullableStringAdapter.fromJson(reader)
                2 -> accountTelephone = nullableStringAdapter.fromJson(reader)
                3 -> accountAddress = nullableStringAdapter.fromJson(reader)
                4 -> accountWebsite = nullableStringAdapter.fromJson(reader)
                5 -> brandingEnabled = nullableBooleanAdapter.fromJson(reader)
                6 -> brandColor1 = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        return UpdateOrganizationDetailsRemoteDto(
            accountName = accountName,
            accountDescription = accountDescription,
            accountTelephone = accountTelephone,
            accountAddress = accountAddress,
            accountWebsite = accountWebsite,
            brandingEnabled = brandingEnabled,
            brandColor1 = brandColor1
        )
    }

    /**
     * Every key is named, with null values passed straight to the value adapters. With Moshi's
     * default of not serializing nulls, such keys are omitted, so a DTO with only accountName set
     * is written as just the account_name pair.
     */
    override fun toJson(
        writer: JsonWriter,
        value: UpdateOrganizationDetailsRemoteDto?
    ) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()

        writer.name("account_name")
        nullableStringAdapter.toJson(writer, value.accountName)

        writer.name("account_description")
        nullableStringAdapter.toJson(writer, value.accountDescription)

        writer.name("account_telephone")
        nullableStringAdapter.toJson(writer, value.accountTelephone)

        writer.name("account_address")
        nullableStringAdapter.toJson(writer, value.accountAddress)

        writer.name("account_website")
        nullableStringAdapter.toJson(writer, value.accountWebsite)

        writer.name("branding_enabled")
        nullableBooleanAdapter.toJson(writer, value.brandingEnabled)

        writer.name("brand_color_1")
        nullableStringAdapter.toJson(writer, value.brandColor1)

        writer.endObject()
    }

    override fun toString(): String {
        return buildString {
            append("GeneratedJsonAdapter(")
            append("UpdateOrganizationDetailsRemoteDto")
            append(')')
        }
    }
}
