/*
 * Holds a single required visibility string, sent under the JSON key visibility.
 */
package com.brivotor.app.team.model.remote

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UpdateTeamSettingsRequestRemoteDto(
    val visibility: String,
)
