/*
 * Request body with optional comment text and a required type.
 */
package com.brivotor.app.pelteren.model.remote

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AddCommentRemoteDto(
    val text: String?,
    val type: String
)
