/*
 * Holds one slot's fields under their JSON key names: a UUID, two Instant bounds, an integer
 * offset, two flags and a list of integer start times.
 */
package com.brivotor.app.prompts.model.remote.dto

import java.util.UUID

import org.threeten.bp.Instant

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SlotRemoteDto(
    val slot_guid: UUID,
    val from: Instant,
    val to: Instant,
    val offset: Int,
    val specific_time_selected: Boolean,
    val start_times: List<Int>,
    val available: Boolean,
)
