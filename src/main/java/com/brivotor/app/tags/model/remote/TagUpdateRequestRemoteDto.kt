/*
 * Holds an update request with a required label and a type that may be null.
 */
package com.brivotor.app.tags.model.remote

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class TagUpdateRequestRemoteDto(val label: String, val type: String?)
