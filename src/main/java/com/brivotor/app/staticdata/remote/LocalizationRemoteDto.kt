/*
 * Holds one language and culture with a key-to-text localization map read from JSON.
 */
package com.brivotor.app.staticdata.remote

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class LocalizationRemoteDto(
    val language: String,
    val culture: String,
    val localizations: Map<String, String>
)
