package backend

import com.squareup.moshi.Moshi
import java.util.UUID

/**
 * Backend stand-in part (not the real service): authorizes a signed-in user's subscription to a
 * private or presence channel of the Pusher stand-in, as {"auth": "key:signature"} (and, for a
 * presence channel, the user as its member: "channel_data").
 */
internal fun BackendStandIn.realtimeEndpoints() {
    signedIn("POST", "v1/pusher/authorize") { request, user ->
        val channel = request.jsonObject()["channel_name"] ?: request.jsonObject()["channel"]
        // A presence channel's member is the signed-in user (its user_id and name as user_info).
        val member = if ("$channel".startsWith("presence-")) mapOf("channel_data" to Moshi.Builder().build().adapter(Any::class.java)
            .toJson(mapOf("user_id" to user.id.toString(), "user_info" to mapOf("name" to "${user.firstName} ${user.lastName}")))) else emptyMap()
        // The signature is a UUID of channel and channel_data, not the HMAC-SHA256 digest that
        // Pusher's auth format uses.
        StandInServer.json(200, mapOf("auth" to "stand-in:${UUID.nameUUIDFromBytes("$channel${member["channel_data"].orEmpty()}".toByteArray())}") + member)
    }
}
