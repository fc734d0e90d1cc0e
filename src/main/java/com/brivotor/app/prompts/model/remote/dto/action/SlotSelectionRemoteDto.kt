/*
 * Holds slot selection state for JSON: done and can are required, while date, by and selected_guid
 * may be null.
 */
package com.brivotor.app.prompts.model.remote.dto.action

import java.util.UUID
import org.threeten.bp.Instant
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SlotSelectionRemoteDto(
    val done: Boolean,
    val can: Boolean,
    val date: Instant?,
    val by: UUID?,
    val selected_guid: UUID?
)
