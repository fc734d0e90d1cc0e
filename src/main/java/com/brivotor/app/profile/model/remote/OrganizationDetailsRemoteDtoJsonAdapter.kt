/*
 * Reads and writes OrganizationDetailsRemoteDto as a JSON object of eight keys, where logo is a
 * nested object handled by an adapter obtained from Moshi. fromJson collects each key into a local
 * and builds the DTO once the object ends. toJson writes all eight keys in a fixed order.
 */
package com.brivotor.app.profile.model.remote

import com.brivotor.app.profile.model.remote.OrganizationDetailsRemoteDto.AccountLogo
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class OrganizationDetailsRemoteDtoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<OrganizationDetailsRemoteDto>() {
    /**
     * selectName returns a key's position in this list, and the when branches in fromJson depend
     * on it: account_name is 0 and logo is 7. Reordering or inserting names here needs matching
     * changes there.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("account_name",
        "account_description", "account_telephone", "account_address", "account_website",
        "branding_enabled", "brand_color_1", "logo")

    /**
     * One string adapter instance serves all five string fields.
     */
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
        "account_name")

    /**
     * The boxed Boolean class is used so branding_enabled can hold null instead of a primitive
     * value.
     */
    private val booleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
        emptySet(), "branding_enabled")

    /**
     * Nested logo objects are delegated to the adapter that Moshi supplies for AccountLogo.
     */
    private val accountLogoAdapter: JsonAdapter<AccountLogo?> =
        moshi.adapter(AccountLogo::class.java, emptySet(), "logo")

    override fun fromJson(reader: JsonReader): OrganizationDetailsRemoteDto {
        // Each local starts null and stays null when its key is absent. A repeated key keeps the
        // last value read.
        var accountName: String? = null
        var accountDescription: String? = null
        var accountTelephone: String? = null
        var accountAddress: String? = null
        var accountWebsite: String? = null
        var brandingEnabled: Boolean? = null
        var brandColor1: String? = null
        var logo: AccountLogo? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> accountName = stringAdapter.fromJson(reader)
                1 -> accountDescription = stringAdapter.fromJson(reader)
                2 -> accountTelephone = stringAdapter.fromJson(reader)
                3 -> accountAddress = stringAdapter.fromJson(reader)
                4 -> accountWebsite = stringAdapter.fromJson(reader)
                5 -> brandingEnabled = booleanAdapter.fromJson(reader)
                6 -> brandColor1 = stringAdapter.fromJson(reader)
                7 -> logo = accountLogoAdapter.fromJson(reader)
                -1 -> {
                    // Unknown keys are skipped with their values, so new server fields do not
                    // break parsing.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return OrganizationDetailsRemoteDto(
            account_name = accountName,
            account_description = accountDescription,
            account_telephone = accountTelephone,
            account_address = accountAddress,
            account_website = accountWebsite,
            branding_enabled = brandingEnabled,
            brand_color_1 = brandColor1,
            logo = logo
        )
    }

    override fun toJson(writer: JsonWriter, value_: OrganizationDetailsRemoteDto?) {
        // A null DTO throws, so wrap the adapter with nullSafe to write null.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Keys are written in the same order as the options list.
        writer.beginObject()
        writer.name("account_name")
        stringAdapter.toJson(writer, value_.account_name)
        writer.name("account_description")
        stringAdapter.toJson(writer, value_.account_description)
        writer.name("account_telephone")
        stringAdapter.toJson(writer, value_.account_telephone)
        writer.name("account_address")
        stringAdapter.toJson(writer, value_.account_address)
        writer.name("account_website")
        stringAdapter.toJson(writer, value_.account_website)
        writer.name("branding_enabled")
        booleanAdapter.toJson(writer, value_.branding_enabled)
        writer.name("brand_color_1")
        stringAdapter.toJson(writer, value_.brand_color_1)
        writer.name("logo")
        accountLogoAdapter.toJson(writer, value_.logo)
        writer.endObject()
    }

    /**
     * A capacity of 50 equals the result length: 21 for the prefix, 28 for the class name and 1
     * for the parenthesis.
     */
    override fun toString(): String = buildString(50) {
        append("GeneratedJsonAdapter(").append("OrganizationDetailsRemoteDto").append(')')
    }
}
