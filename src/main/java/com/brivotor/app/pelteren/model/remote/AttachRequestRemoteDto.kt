/*
 * Request body listing document UUIDs to attach; the list is required.
 */
package com.brivotor.app.pelteren.model.remote

import com.squareup.moshi.JsonClass
import java.util.UUID

@JsonClass(generateAdapter = true)
data class AttachRequestRemoteDto(
    val documents: List<UUID>
)
