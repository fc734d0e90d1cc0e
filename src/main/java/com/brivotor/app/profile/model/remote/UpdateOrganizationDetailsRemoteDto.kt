/*
 * Holds seven organization fields: name, description, telephone, address, website, branding flag
 * and brand color. Each uses the same JSON key as the matching field of ProfileRemoteDto. All
 * seven are nullable, so any of them can be left unset, and the adapter reads and writes each one
 * under the name given in its annotation.
 */
package com.brivotor.app.profile.model.remote

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UpdateOrganizationDetailsRemoteDto(
    @param:Json(name = "account_name") val accountName: String?,
    @param:Json(name = "account_description") val accountDescription: String?,
    @param:Json(name = "account_telephone") val accountTelephone: String?,
    @param:Json(name = "account_address") val accountAddress: String?,
    @param:Json(name = "account_website") val accountWebsite: String?,
    @param:Json(name = "branding_enabled") val brandingEnabled: Boolean?,
    @param:Json(name = "brand_color_1") val brandColor1: String?
) {
    // Lists the fields under their JSON names.
    override fun toString(): String =
        "UpdateOrganizationDetailsRemoteDto(account_name=$accountName, " +
            "account_description=$accountDescription, account_telephone=$accountTelephone, " +
            "account_address=$accountAddress, account_website=$accountWebsite, " +
            "branding_enabled=$brandingEnabled, brand_color_1=$brandColor1)"
}
