/*
 * Request body with a single required title string.
 */
package com.brivotor.app.pelteren.model.remote

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class TitleRequestRemoteDto(
    val title: String
)
