/*
 * Wraps a team's member list as the single required JSON field members.
 */
package com.brivotor.app.team.model.remote

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class TeamRemoteDto(
    val members: List<TeamMemberRemoteDto>,
)
