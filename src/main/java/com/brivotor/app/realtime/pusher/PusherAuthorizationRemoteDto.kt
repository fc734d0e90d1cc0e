/*
 * Carries a Pusher channel name and socket id, serialized by a generated Moshi adapter.
 */
package com.brivotor.app.realtime.pusher

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PusherAuthorizationRemoteDto(
    val channel_name: String,
    val socket_id: String
)
