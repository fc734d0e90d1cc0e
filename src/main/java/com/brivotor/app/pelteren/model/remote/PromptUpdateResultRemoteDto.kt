/*
 * Response to a prompt update, carrying only an optional meta object.
 */
package com.brivotor.app.pelteren.model.remote

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PromptUpdateResultRemoteDto(val meta: MetaRemoteDto?)
