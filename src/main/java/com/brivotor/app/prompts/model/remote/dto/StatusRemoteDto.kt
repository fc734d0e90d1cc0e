/*
 * Holds three status strings under their JSON key names, all required and non-null.
 */
package com.brivotor.app.prompts.model.remote.dto

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class StatusRemoteDto(
    val transient_state: String,
    val terminal_state: String,
    val color_group: String,
)
