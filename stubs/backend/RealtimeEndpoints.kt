package backend

import java.util.UUID

/**
 * Backend stand-in part (not the real service): authorizes a signed-in user's subscription to a
 * private channel of the Pusher stand-in, as {"auth": "key:signature"}.
 */
internal fun BackendStandIn.realtimeEndpoints() {
    signedIn("POST", "v1/pusher/authorize") { request, _ ->
        val channel = request.jsonObject()["channel_name"] ?: request.jsonObject()["channel"]
        StandInServer.json(200, mapOf("auth" to "stand-in:${UUID.nameUUIDFromBytes("$channel".toByteArray())}"))
    }
}
