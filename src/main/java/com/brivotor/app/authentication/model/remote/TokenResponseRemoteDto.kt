package com.brivotor.app.authentication.model.remote

import com.squareup.moshi.JsonClass

/**
 * The token response received from the token API.
 */
@JsonClass(generateAdapter = true)
data class TokenResponseRemoteDto(

    /**
     * The credentials' type.
     */
    val token_type: String,

    /**
     * The access token for the user associated with the credentials.
     */
    val access_token: String,

    /**
     * The refresh token for the user associated with the credentials, if one was issued.
     */
    val refresh_token: String?,

    /**
     * Gets the id token for the user associated with the credentials.
     */
    val id_token: String?,

    /**
     * How long the access token remains valid.
     */
    val expires_in: Long
)
