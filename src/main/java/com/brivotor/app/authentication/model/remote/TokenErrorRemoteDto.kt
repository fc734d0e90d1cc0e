package com.brivotor.app.authentication.model.remote

import com.squareup.moshi.JsonClass

/**
 * The error response received from the Token API.
 */
@JsonClass(generateAdapter = true)
internal data class TokenErrorRemoteDto(

    /**
     * The name of the error.
     */
    val error: String,

    /**
     * The description of the error.
     */
    val error_description: String?,
)
