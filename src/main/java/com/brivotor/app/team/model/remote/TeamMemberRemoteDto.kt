/*
 * Holds one member's id, names, email, invitation and deactivation flags, and role names.
 */
package com.brivotor.app.team.model.remote

import com.squareup.moshi.JsonClass
import java.util.UUID

@JsonClass(generateAdapter = true)
data class TeamMemberRemoteDto(
    val user_id: UUID,
    val first_name: String?,
    val last_name: String?,
    val email_address: String,
    val invitation_pending: Boolean,
    val deactivated: Boolean?,
    val roles: List<String>,
)
