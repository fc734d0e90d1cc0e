/*
 * Carries organization details from the server with every field nullable, so a key missing from
 * the JSON leaves that field null.
 */
package com.brivotor.app.profile.model.remote

import com.squareup.moshi.JsonClass

/**
 * Represents the organization details.
 */
@JsonClass(generateAdapter = true)
data class OrganizationDetailsRemoteDto(

    val account_name: String?,
    val account_description: String?,
    val account_telephone: String?,
    val account_address: String?,
    val account_website: String?,
    val branding_enabled: Boolean?,
    val brand_color_1: String?,
    val logo: AccountLogo?
) {

    /**
     * Nested logo object holding a single nullable default string.
     */
    @JsonClass(generateAdapter = true)
    data class AccountLogo(

        val default: String?
    )
}
