/*
 * Holds a required email address and optional first and last names as JSON.
 */
package com.brivotor.app.team.model.remote

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class InviteTeamMemberRemoteDto(
    val email_address: String,
    val first_name: String?,
    val last_name: String?,
)
