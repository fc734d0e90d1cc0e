/*
 * Couples a contact UUID with an optional hidden flag and a required map of string props.
 */
package com.brivotor.app.connections.model.remote

import com.squareup.moshi.JsonClass
import java.util.UUID

@JsonClass(
    generateAdapter = true
)
data class HideConnectionRemoteDto(
    val contact_guid: UUID,
    val is_hidden: Boolean?,
    val props: Map<String, String>,
)
