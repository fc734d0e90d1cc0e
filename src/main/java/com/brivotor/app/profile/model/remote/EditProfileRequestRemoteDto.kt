/*
 * Request body for an edit profile call, carrying only a nullable team_role.
 */
package com.brivotor.app.profile.model.remote

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class EditProfileRequestRemoteDto(

    val team_role: String?
)
