/*
 * Holds one profile as received from the server, mapped from snake_case JSON keys through Moshi,
 * with nested avatar and logo objects. It implements ContactInfo through its name, initials and
 * email fields. The fullName, subtitle and accountLabel values are computed again on every read by
 * passing the whole object to ContactNameFormatter. The adapters read and write exactly the
 * sixteen constructor fields; the properties declared in the body are not part of the JSON.
 */
package com.brivotor.app.profile.model.remote

import app.contacts.ContactInfo
import app.contacts.ContactNameFormatter
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ProfileRemoteDto(
    @param:Json(name = "first_name") override val firstName: String?,
    @param:Json(name = "last_name") override val lastName: String?,
    override val initials: String?,
    @param:Json(name = "email_address") override val emailAddress: String?,
    val avatar: Avatar?,
    @param:Json(name = "team_role") val teamRole: String?,
    @param:Json(name = "account_name") val accountName: String?,
    @param:Json(name = "account_description") val accountDescription: String?,
    @param:Json(name = "account_telephone") val accountTelephone: String?,
    @param:Json(name = "account_website") val accountWebsite: String?,
    @param:Json(name = "account_address") val accountAddress: String?,
    @param:Json(name = "branding_enabled") val brandingEnabled: Boolean?,
    @param:Json(name = "brand_color_1") val brandColor1: String?,
    val logo: AccountLogo?,
    @param:Json(name = "bot_version") val botVersion: Int?,
    @param:Json(name = "visibility_mode") val visibilityMode: String?
) : ContactInfo {

    /**
     * Always null for this type, so ContactNameFormatter never gets a display name from a profile
     * and has to work from the other ContactInfo fields.
     */
    override val displayName: String? get() = null

    val fullName: String?
        get() = ContactNameFormatter.getDisplayName(this)

    val subtitle: String?
        get() = ContactNameFormatter.getSecondaryEmail(this)

    /**
     * Declared in the body rather than the constructor, so it is left out of equals, hashCode and
     * copy, and the adapter never fills it; it stays null.
     */
    val bannerUrl: String? = null

    val accountLabel: String?
        get() = ContactNameFormatter.getSecondaryName(this)

    // Lists the fields under their JSON names.
    override fun toString(): String =
        "ProfileRemoteDto(first_name=$firstName, last_name=$lastName, initials=$initials, " +
            "email_address=$emailAddress, avatar=$avatar, team_role=$teamRole, account_name=$accountName, " +
            "account_description=$accountDescription, account_telephone=$accountTelephone, " +
            "account_website=$accountWebsite, account_address=$accountAddress, " +
            "branding_enabled=$brandingEnabled, brand_color_1=$brandColor1, logo=$logo, " +
            "bot_version=$botVersion, visibility_mode=$visibilityMode)"

    /**
     * The avatar's default is non-null, so its adapter rejects an avatar object whose default is
     * missing or null. AccountLogo below accepts both.
     */
    @JsonClass(generateAdapter = true)
    data class Avatar(val default: String)

    @JsonClass(generateAdapter = true)
    data class AccountLogo(val default: String?)
}
