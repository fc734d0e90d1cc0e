/*
 * Holds the subject and message of a support ticket, serialized by a generated Moshi adapter.
 */
package com.brivotor.app.settings.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SupportTicketDto(
    val subject: String,
    val message: String,
)
