/*
 * Carries optional name, notes and relationships for updating an organization connection.
 */
package com.brivotor.app.connections.model.remote

import moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UpdateOrganizationConnectionRemoteDto(
    val name: String?,
    val notes: String?,
    val relationships: List<RelationshipRemoteDto>?,
)
