package backend

import com.squareup.moshi.Moshi
import java.net.InetSocketAddress
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import org.java_websocket.WebSocket
import org.java_websocket.handshake.ClientHandshake
import org.java_websocket.server.WebSocketServer

/**
 * Stand-in for Pusher (not the real service): a WebSocket server on 127.0.0.1 speaking the part of
 * the Pusher channels protocol that pusher-java-client uses (connection established, subscribe to
 * private and presence channels, ping/pong, channel events, client events relayed to the channel's
 * other subscribers). Subscriptions are granted whatever auth they carry (the backend stand-in hands
 * out the auth at v1/pusher/authorize; for a presence channel with the member's channel_data). It watches what the backend
 * stand-in holds and sends its changes as events: a new prompt as "PromptCreated", a changed one as
 * "PromptUpdated", on every subscribed user channel; a change of the account's plan or benefits as
 * "EntitlementsUpdated" on every subscribed account channel.
 */
class PusherStandIn(private val backend: BackendStandIn) : WebSocketServer(InetSocketAddress("127.0.0.1", 0)) {

    private val started = CountDownLatch(1)
    private val channels = ConcurrentHashMap<WebSocket, MutableSet<String>>()
    /** The presence channel members: each connection's channel_data on each presence channel. */
    private val members = ConcurrentHashMap<Pair<WebSocket, String>, Map<*, *>>()
    private val json = Moshi.Builder().build().adapter(Any::class.java)
    @Volatile private var watching = true

    val host: String get() = "127.0.0.1"

    fun begin() = apply {
        isReuseAddr = true
        start()
        started.await(10, TimeUnit.SECONDS)
        Thread(::watchBackend, "pusher-stand-in-watch").apply { isDaemon = true }.start()
    }

    fun end() {
        watching = false
        stop(1000)
    }

    /** Sends [event] with its [data] (JSON text) to every connection subscribed to [channel]. */
    fun trigger(channel: String, event: String, data: String) {
        val frame = json.toJson(mapOf("event" to event, "channel" to channel, "data" to data))
        channels.forEach { (connection, subscribed) -> if (channel in subscribed) connection.send(frame) }
    }

    override fun onStart() = started.countDown()

    override fun onOpen(connection: WebSocket, handshake: ClientHandshake) {
        channels[connection] = ConcurrentHashMap.newKeySet()
        val established = json.toJson(mapOf("socket_id" to "${connection.hashCode()}.1", "activity_timeout" to 120))
        connection.send(json.toJson(mapOf("event" to "pusher:connection_established", "data" to established)))
    }

    override fun onMessage(connection: WebSocket, message: String) {
        @Suppress("UNCHECKED_CAST")
        val frame = json.fromJson(message) as? Map<String, Any?> ?: return
        @Suppress("UNCHECKED_CAST")
        val data = frame["data"] as? Map<String, Any?> ?: emptyMap()
        val channel = data["channel"] as? String
        when (frame["event"]) {
            "pusher:ping" -> connection.send(json.toJson(mapOf("event" to "pusher:pong", "data" to "{}")))
            "pusher:subscribe" -> if (channel != null) subscribe(connection, channel, data)
            "pusher:unsubscribe" -> if (channel != null) unsubscribe(connection, channel)
            else -> relay(connection, frame)
        }
    }

    /**
     * Grants [channel] to [connection]. A private or presence channel needs the auth the backend
     * stand-in handed out; a presence channel also its channel_data (the member's user_id and
     * user_info): the subscriber gets the members present, the others a member_added.
     */
    private fun subscribe(connection: WebSocket, channel: String, data: Map<String, Any?>) {
        val presence = channel.startsWith("presence-")
        val member = (data["channel_data"] as? String)?.let { json.fromJson(it) as? Map<*, *> }
        // Any auth string is accepted here, and a presence member needs only a user_id; real
        // Pusher checks the auth against an HMAC-SHA256 signature of the socket id and channel
        // name (plus channel_data for presence) made with the app secret, and refuses the
        // subscription when it does not match.
        if ((presence || channel.startsWith("private-")) && data["auth"] !is String || presence && member?.get("user_id") == null) {
            connection.send(json.toJson(mapOf("event" to "pusher:subscription_error", "channel" to channel, "data" to json.toJson(mapOf("type" to "AuthError", "status" to 401)))))
            return
        }
        channels[connection]?.add(channel)
        var succeeded = emptyMap<String, Any?>()
        if (presence && member != null) {
            members[connection to channel] = member
            val present = members.filterKeys { it.second == channel }.values.associate { "${it["user_id"]}" to it["user_info"] }
            succeeded = mapOf("presence" to mapOf("ids" to present.keys.toList(), "hash" to present, "count" to present.size))
            // A member_added goes out for every new connection, even one whose user_id is already
            // present; real Pusher counts a user with several connections once and announces only
            // the first.
            others(connection, channel).forEach { it.send(json.toJson(mapOf("event" to "pusher_internal:member_added", "channel" to channel, "data" to json.toJson(member)))) }
        }
        connection.send(json.toJson(mapOf("event" to "pusher_internal:subscription_succeeded", "channel" to channel, "data" to json.toJson(succeeded))))
    }

    private fun unsubscribe(connection: WebSocket, channel: String) {
        channels[connection]?.remove(channel)
        val member = members.remove(connection to channel) ?: return
        // Likewise, member_removed is sent when any one of a user's connections leaves, where real
        // Pusher waits until that user's last connection is gone.
        val removed = json.toJson(mapOf("event" to "pusher_internal:member_removed", "channel" to channel, "data" to json.toJson(mapOf("user_id" to member["user_id"]))))
        others(connection, channel).forEach { it.send(removed) }
    }

    /**
     * A client event (client-…, on a private or presence channel the connection is subscribed to)
     * goes to the channel's other subscribers, not back to its sender; on a presence channel it
     * carries the sender's user_id.
     */
    private fun relay(connection: WebSocket, frame: Map<String, Any?>) {
        val event = frame["event"] as? String ?: return
        val channel = frame["channel"] as? String ?: return
        // Client events are relayed with no check that the app allows them and no rate limit,
        // unlike real Pusher, where client events must be enabled in the app settings and are
        // capped per connection.
        if (!event.startsWith("client-") || channels[connection]?.contains(channel) != true || channel.startsWith("presence-").not() && channel.startsWith("private-").not()) return
        val data = frame["data"] as? String ?: json.toJson(frame["data"])
        val relayed = mapOf("event" to event, "channel" to channel, "data" to data) +
            members[connection to channel]?.let { mapOf("user_id" to it["user_id"]) }.orEmpty()
        others(connection, channel).forEach { it.send(json.toJson(relayed)) }
    }

    private fun others(connection: WebSocket, channel: String) =
        channels.filter { (other, subscribed) -> other != connection && channel in subscribed }.keys

    override fun onClose(connection: WebSocket, code: Int, reason: String?, remote: Boolean) {
        channels[connection]?.toList()?.forEach { unsubscribe(connection, it) }
        channels.remove(connection)
    }

    override fun onError(connection: WebSocket?, error: Exception) {
        if (connection != null) onClose(connection, 0, null, false)
    }

    /** Compares the backend's prompts, plan and benefits every 200 ms and sends what was added or changed. */
    private fun watchBackend() {
        var seen = emptyMap<String, Map<String, Any?>>()
        var seenPlan: Any = emptyMap<String, Any?>() to emptyMap<String, Any?>()
        while (watching) {
            val now = backend.things("prompt").toMap().mapValues { it.value.toMap() }
            for ((id, prompt) in now) {
                val event = when (seen[id]) {
                    null -> "PromptCreated"
                    prompt -> null
                    else -> "PromptUpdated"
                } ?: continue
                val payload = json.toJson(mapOf("prompt_guid" to id))
                userChannels().forEach { trigger(it, event, payload) }
            }
            seen = now
            val plan = backend.things("plan").toMap().mapValues { it.value.toMap() } to backend.things("benefit").toMap().mapValues { it.value.toMap() }
            if (plan != seenPlan) accountChannels().forEach { trigger(it, "EntitlementsUpdated", "{}") }
            seenPlan = plan
            // Signing jobs the backend stand-in started are done at once (sent once a user channel listens).
            for (id in backend.things("signing_job").keys.toList().takeIf { userChannels().isNotEmpty() }.orEmpty()) {
                val job = backend.things("signing_job").remove(id) ?: continue
                userChannels().forEach { trigger(it, "SigningJobCompleted", json.toJson(job)) }
            }
            Thread.sleep(200)
        }
    }

    /** The private channels of accounts (their plan and benefits change there). */
    private fun accountChannels() = channels.values.flatten().filter { it.startsWith("private-acc-") }.toSet()

    /** The private channels of users (the account channels are named private-acc-…). */
    private fun userChannels() = channels.values.flatten().filter { it.startsWith("private-") && !it.startsWith("private-acc-") }.toSet()
}
