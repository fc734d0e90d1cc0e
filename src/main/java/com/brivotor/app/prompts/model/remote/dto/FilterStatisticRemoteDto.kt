/*
 * Holds a filter type name and its count of active items.
 */
package com.brivotor.app.prompts.model.remote.dto

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class FilterStatisticRemoteDto(
    val type: String,
    val active_count: Int
)
