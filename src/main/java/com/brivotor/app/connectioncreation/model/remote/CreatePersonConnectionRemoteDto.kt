/*
 * Request body for a person connection, where each of the three fields may be null.
 */
package com.brivotor.app.connectioncreation.model.remote

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CreatePersonConnectionRemoteDto(
    val email_address: String?,
    val first_name: String?,
    val last_name: String?
)
