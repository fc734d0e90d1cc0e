/*
 * Carries optional first name, last name, email address and relationships for updating a person
 * connection.
 */
package com.brivotor.app.connections.model.remote

import moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UpdatePersonConnectionRemoteDto(
    val first_name: String?,
    val last_name: String?,
    val email_address: String?,
    val relationships: List<RelationshipRemoteDto>?,
)
