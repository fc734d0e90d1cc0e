/*
 * Converts ProfileRemoteDto to and from JSON with Moshi's streaming reader and writer. fromJson
 * walks the object once and matches each key against a fixed list of names whose positions line up
 * with the when branches. It hands each value to a per-type adapter that is fetched from the Moshi
 * instance once, at construction. toJson writes the same sixteen keys in the same order. No field
 * is required, so any subset of keys yields a DTO with the rest null.
 */
package com.brivotor.app.profile.model.remote

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class ProfileRemoteDtoJsonAdapter(moshi: Moshi) : JsonAdapter<ProfileRemoteDto>() {

    /**
     * selectName returns the position of the matching name in this list, and the when in fromJson
     * is numbered by that position. Inserting or reordering an entry without renumbering the
     * branches sends values into the wrong fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "first_name",
        "last_name",
        "initials",
        "email_address",
        "avatar",
        "team_role",
        "account_name",
        "account_description",
        "account_telephone",
        "account_website",
        "account_address",
        "branding_enabled",
        "brand_color_1",
        "logo",
        "bot_version",
        "visibility_mode"
    )

    /**
     * One adapter serves all twelve String fields; the last argument only labels this lookup in
     * Moshi's error messages.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "first_name")

    private val nullableAvatarAdapter: JsonAdapter<ProfileRemoteDto.Avatar?> =
        moshi.adapter(ProfileRemoteDto.Avatar::class.java, emptySet(), "avatar")

    /**
     * javaObjectType requests the boxed Boolean adapter, which accepts JSON null; the primitive
     * boolean adapter would fail on null. The Int adapter below uses the boxed type for the same
     * reason.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
        moshi.adapter(Boolean::class.javaObjectType, emptySet(), "branding_enabled")

    private val nullableAccountLogoAdapter: JsonAdapter<ProfileRemoteDto.AccountLogo?> =
        moshi.adapter(ProfileRemoteDto.AccountLogo::class.java, emptySet(), "logo")

    private val nullableIntAdapter: JsonAdapter<Int?> =
        moshi.adapter(Int::class.javaObjectType, emptySet(), "bot_version")

    /**
     * Each field starts null and is overwritten whenever its key appears. A missing key therefore
     * leaves null, and a repeated key keeps its last value. For example,
     * {"first_name":"x","bot_version":3,"extra":true} gives firstName "x" and botVersion 3, leaves
     * every other field null, and skips extra.
     */
    override fun fromJson(reader: JsonReader): ProfileRemoteDto {
        var firstName: String? = null
        var lastName: String? = null
        var initials: String? = null
        var emailAddress: String? = null
        var avatar: ProfileRemoteDto.Avatar? = null
        var teamRole: String? = null
        var accountName: String? = null
        var accountDescription: String? = null
        var accountTelephone: String? = null
        var accountWebsite: String? = null
        var accountAddress: String? = null
        var brandingEnabled: Boolean? = null
        var brandColor1: String? = null
        var logo: ProfileRemoteDto.AccountLogo? = null
        var botVersion: Int? = null
        var visibilityMode: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> firstName = nullableStringAdapter.fromJson(reader)
                1 -> lastName = nullableStringAdapter.fromJson(reader)
                2 -> initials = nullableStringAdapter.fromJson(reader)
                3 -> emailAddress = nullableStringAdapter.fromJson(reader)
                4 -> avatar = nullableAvatarAdapter.fromJson(reader)
                5 -> teamRole = nullableStringAdapter.fromJson(reader)
                6 -> accountName = nullableStringAdapter.fromJson(reader)
                7 -> accountDescription = nullableStringAdapter.fromJson(reader)
                8 -> accountTelephone = nullableStringAdapter.fromJson(reader)
                9 -> accountWebsite = nullableStringAdapter.fromJson(reader)
                10 -> accountAddress = nullableStringAdapter.fromJson(reader)
                11 -> brandingEnabled = nullableBooleanAdapter.fromJson(reader)
                12 -> brandColor1 = nullableStringAdapter.fromJson(reader)
                13 -> logo = nullableAccountLogoAdapter.fromJson(reader)
                14 -> botVersion = nullableIntAdapter.fromJson(reader)
                15 -> visibilityMode = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        return ProfileRemoteDto(
            firstName = firstName,
            lastName = lastName,
            initials = initials,
            emailAddress = emailAddress,
            avatar = avatar,
            teamRole = teamRole,
            accountName = accountName,
            accountDescription = accountDescription,
            accountTelephone = accountTelephone,
            accountWebsite = accountWebsite,
            accountAddress = accountAddress,
            brandingEnabled = brandingEnabled,
            brandColor1 = brandColor1,
            logo = logo,
            botVersion = botVersion,
            visibilityMode = visibilityMode
        )
    }

    /**
     * Every key is written, whether its value is null or not. With Moshi's default of not
     * serializing nulls, the writer drops a key whose value is null, so only the fields that are
     * set reach the output unless serializeNulls is on.
     */
    override fun toJson(writer: JsonWriter, value: ProfileRemoteDto?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("first_name")
        nullableStringAdapter.toJson(writer, value.firstName)
        writer.name("last_name")
        nullableStringAdapter.toJson(writer, value.lastName)
        writer.name("initials")
        nullableStringAdapter.toJson(writer, value.initials)
        writer.name("email_address")
        nullableStringAdapter.toJson(writer, value.emailAddress)
        writer.name("avatar")
        nullableAvatarAdapter.toJson(writer, value.avatar)
        writer.name("team_role")
        nullableStringAdapter.toJson(writer, value.teamRole)
        writer.name("account_name")
        nullableStringAdapter.toJson(writer, value.accountName)
        writer.name("account_description")
        nullableStringAdapter.toJson(writer, value.accountDescription)
        writer.name("account_telephone")
        nullableStringAdapter.toJson(writer, value.accountTelephone)
        writer.name("account_website")
        nullableStringAdapter.toJson(writer, value.accountWebsite)
        writer.name("account_address")
        nullableStringAdapter.toJson(writer, value.accountAddress)
        writer.name("branding_enabled")
        nullableBooleanAdapter.toJson(writer, value.brandingEnabled)
        writer.name("brand_color_1")
        nullableStringAdapter.toJson(writer, value.brandColor1)
        writer.name("logo")
        nullableAccountLogoAdapter.toJson(writer, value.logo)
        writer.name("bot_version")
        nullableIntAdapter.toJson(writer, value.botVersion)
        writer.name("visibility_mode")
        nullableStringAdapter.toJson(writer, value.visibilityMode)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(ProfileRemoteDto)"
}
