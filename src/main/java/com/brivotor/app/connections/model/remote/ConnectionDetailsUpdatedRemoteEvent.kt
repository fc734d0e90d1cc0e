/*
 * Holds the contact_id UUID of a connection-details-updated event for Moshi parsing.
 */
package com.brivotor.app.connections.model.remote

import com.squareup.moshi.JsonClass
import java.util.UUID

@JsonClass(
    generateAdapter = true
)
internal data class ConnectionDetailsUpdatedRemoteEvent(
    val contact_id: UUID,
)
