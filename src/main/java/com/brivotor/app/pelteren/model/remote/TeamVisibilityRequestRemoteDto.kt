/*
 * Request body with a single required team_visibility flag.
 */
package com.brivotor.app.pelteren.model.remote

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class TeamVisibilityRequestRemoteDto(
 val team_visibility: Boolean
)
