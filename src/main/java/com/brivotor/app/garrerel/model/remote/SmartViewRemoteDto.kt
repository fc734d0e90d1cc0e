/*
 * Pairs a name with a count for JSON conversion by Moshi.
 */
package com.brivotor.app.garrerel.model.remote

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SmartViewRemoteDto(
    val name: String,
    val count: Int
)
