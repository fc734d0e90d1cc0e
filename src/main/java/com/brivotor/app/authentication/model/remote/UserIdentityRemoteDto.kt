package com.brivotor.app.authentication.model.remote

import java.util.UUID
import time.DateTime
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * The user identity response.
 */
@JsonClass(generateAdapter = true)
data class UserIdentityRemoteDto(

    /**
     * Gets the id for the user associated with the credentials.
     */
    val sub: UUID,

    /**
     * Gets the given name for the user associated with the credentials.
     */
    val given_name: String?,

    /**
     * Gets the family name for the user associated with the credentials.
     */
    val family_name: String?,

    /**
     * Gets the email address for the user associated with the credentials.
     */
    val email_address: String?,

    /**
     * Gets the generation of the user associated with the credentials.
     */
    val generation: String?,

    /**
     * Gets when the user signed up.
     */
    val just_signed_up: DateTime?,

    /**
     * Gets when the user's account was created.
     */
    val created: DateTime?,

    /**
     * Gets the id of the user's account.
     */
    val account_id: UUID?,

    /**
     * Gets the user's role at the account.
     */
    @Json(name = "http://schemas.microsoft.com/ws/2008/06/identity/claims/role")
    val account_role: String?,

    /**
     * Gets the user's team member count of the account.
     */
    val team_member_count: String?,
)
