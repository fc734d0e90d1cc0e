/*
 * Request body with a connection's name and notes, both required.
 */
package com.brivotor.app.connectioncreation.model.remote

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CreateOrganizationConnectionRemoteDto(
    val name: String,
    val notes: String
)
