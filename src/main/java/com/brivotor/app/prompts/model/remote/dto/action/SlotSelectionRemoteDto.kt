package com.brivotor.app.prompts.model.remote.dto.action

import java.util.UUID
import mt.d_2
import com.squareup.moshi.JsonClass

/**
 * Only done and can are required, and selected_guid may be absent or null.
 */
@JsonClass(generateAdapter = true)
data class SlotSelectionRemoteDto(
    val done: Boolean,
    val can: Boolean,
    val date: d_2?,
    val by: UUID?,
    val selected_guid: UUID?
)
