/*
 * Holds a single required visibility_mode string for JSON exchange.
 */
package com.brivotor.app.team.model.remote

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UpdateTeamSettingsRemoteDto(
    val visibility_mode: String,
)
