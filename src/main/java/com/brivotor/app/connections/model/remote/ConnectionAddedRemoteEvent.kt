/*
 * Holds the contact_id UUID of a connection-added event, with a Moshi-generated adapter.
 */
package com.brivotor.app.connections.model.remote

import com.squareup.moshi.JsonClass
import java.util.UUID

@JsonClass(
    generateAdapter = true
)
internal data class ConnectionAddedRemoteEvent(
    val contact_id: UUID,
)
