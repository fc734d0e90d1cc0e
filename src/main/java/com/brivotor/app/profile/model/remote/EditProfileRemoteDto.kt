/*
 * Holds the nullable team_role field of an edit profile JSON body.
 */
package com.brivotor.app.profile.model.remote

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class EditProfileRemoteDto(

    val team_role: String?
)
