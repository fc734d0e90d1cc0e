/*
 * Holds one tag's id, type, label and its total and active counts.
 */
package com.brivotor.app.tags.model.remote

import com.squareup.moshi.JsonClass
import java.util.UUID

@JsonClass(generateAdapter = true)
data class TagDetailsRemoteDto(val id: UUID, val type: String, val label: String, val count: Int, val active_count: Int)
