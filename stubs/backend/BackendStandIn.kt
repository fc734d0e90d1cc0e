package backend

import java.time.Instant
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap

/**
 * Stand-in for the app's REST backend (not the real service): an in-memory server on 127.0.0.1
 * with only the endpoints the app calls. It keeps what the app sends and answers from what it
 * holds, wrapped in {"result": ...} as the API does; errors come as {"error": {"error_code",
 * "messages"}}. A call whose bearer token the sign-in stand-in did not issue, or has run out, gets
 * 401. Endpoints are added here as the app's callers come into the build.
 */
class BackendStandIn(private val identity: IdentityStandIn) {

    private val server = StandInServer("/api/")

    val url: String get() = server.url

    /** What the app has sent, by kind of thing, then by id (insertion order kept). */
    private val store = ConcurrentHashMap<String, MutableMap<String, MutableMap<String, Any?>>>()

    private fun things(kind: String) = store.getOrPut(kind) { java.util.Collections.synchronizedMap(LinkedHashMap()) }

    init {
        // Profile and account of the signed-in user
        signedIn("GET", "v1/user/profile") { _, user -> profileOf(user) }
        signedIn("PUT", "v1/user/{userId}/profile") { request, user ->
            require(request.params["userId"] == user.id.toString()) { "not this user" }
            val account = things("account").getOrPut("profile") { mutableMapOf() }
            account["team_role"] = request.jsonObject()["team_role"]
            mapOf("team_role" to account["team_role"])
        }
        signedIn("PUT", "v1/accounts/profile") { request, _ ->
            val account = things("account").getOrPut("profile") { mutableMapOf() }
            account.putAll(request.jsonObject())
            ORGANIZATION_KEYS.associateWith { account[it] } + ("logo" to null)
        }
        signedIn("GET", "v1/benefits") { _, _ ->
            // An account on this machine has bought nothing: no plan term, no benefits.
            mapOf(
                "sku" to mapOf("channel_id" to 0, "sku_description" to "", "can_cancel" to false, "trial" to false, "term_end" to null),
                "benefits" to emptyList<Any>(),
            )
        }

        // Team
        signedIn("GET", "v1/user/team") { _, user -> teamOf(user) }
        signedIn("POST", "v1/user/team/invite") { request, user ->
            val invite = request.jsonObject()
            val email = requireNotNull(invite["email_address"] as? String) { "email_address missing" }
            val id = UUID.randomUUID().toString()
            things("team").getOrPut(id) { mutableMapOf() }.putAll(mapOf(
                "user_id" to id,
                "first_name" to invite["first_name"],
                "last_name" to invite["last_name"],
                "email_address" to email,
                "invitation_pending" to true,
                "deactivated" to false,
                "roles" to emptyList<String>(),
            ))
            teamOf(user)
        }
        signedIn("PUT", "v1/team/settings") { request, _ ->
            val visibility = requireNotNull(request.jsonObject()["visibility"] as? String) { "visibility missing" }
            things("account").getOrPut("profile") { mutableMapOf() }["visibility_mode"] = visibility
            mapOf("visibility_mode" to visibility)
        }

        // Tags
        signedIn("GET", "v1/classification/tags") { _, _ ->
            things("tag").values.map { tag ->
                val tagged = prompts().filter { prompt -> (prompt["related_tags"] as? List<*>).orEmpty().any { (it as? Map<*, *>)?.get("id") == tag["id"] } }
                val active = tagged.filter { prompt -> (prompt["archive"] as? Map<*, *>)?.get("done") != true }
                tag + mapOf("count" to tagged.size, "active_count" to active.size)
            }
        }
        signedIn("POST", "v1/classification/tag") { request, _ ->
            val body = request.jsonObject()
            val id = UUID.randomUUID().toString()
            val tag = mutableMapOf<String, Any?>(
                "id" to id,
                "type" to (body["type"] ?: "Private"),
                "label" to requireNotNull(body["label"]) { "label missing" },
            )
            things("tag")[id] = tag
            tag
        }
        signedIn("PUT", "v1/classification/tag/{tagId}") { request, _ ->
            val tag = things("tag")[request.params["tagId"]] ?: return@signedIn NOT_FOUND
            val body = request.jsonObject()
            body["label"]?.let { tag["label"] = it }
            body["type"]?.let { tag["type"] = it }
            tag
        }
        signedIn("DELETE", "v1/classification/tag/{tagId}") { request, _ ->
            things("tag").remove(request.params["tagId"]) ?: return@signedIn NOT_FOUND
            Unit
        }

        // Static data
        signedIn("GET", "v1/localization") { request, _ ->
            val language = request.header("Accept-Language").orEmpty().substringBefore(',').substringBefore(';').trim()
            mapOf("language" to language.substringBefore('-'), "culture" to language, "localizations" to emptyMap<String, String>())
        }
        signedIn("GET", "v1/views") { _, _ -> emptyList<Any>() }
        signedIn("GET", "v1/messages/filters/order/{viewId}") { request, _ ->
            val viewId = request.params.getValue("viewId")
            val groups = things("order").values.filter { it["view_id"] == viewId }
                .map { mapOf("group_id" to it["group_id"], "ordered_items" to it["ordered_items"], "groups" to null) }
            mapOf("view_id" to viewId, "groups" to groups)
        }
        signedIn("PUT", "v1/messages/filters/order") { request, _ ->
            val order = request.jsonObject().toMutableMap()
            things("order")["${order["view_id"]}/${order["group_id"]}"] = order
            Unit
        }

        // Prompts held (none until the app creates them)
        signedIn("GET", "v1/messages/filters/catchup") { _, _ -> mapOf("prompts" to prompts()) }
        signedIn("GET", "v1/messages/filters") { _, _ -> emptyList<Any>() }
        for (filter in listOf("mytasks", "assignedtoothers", "upcoming", "archive", "allnotes", "allattachments", "norecentactivity", "garrerel")) {
            signedIn("GET", "v1/messages/filters/$filter") { _, _ -> prompts() }
        }
        signedIn("GET", "v1/messages/{id}") { request, _ -> things("prompt")[request.params["id"]] ?: NOT_FOUND }

        // Device registration for pushes and support tickets: kept as sent
        signedIn("POST", "v1/notification/registration/android") { request, _ -> keep("registration", "android", request) }
        signedIn("PUT", "v1/notification/registration/android") { request, _ -> keep("registration", "android", request) }
        signedIn("POST", "v1/supporttickets") { request, _ -> keep("ticket", UUID.randomUUID().toString(), request) }
    }

    fun start() = apply { server.start() }

    fun stop() = server.stop()

    /** A route for the signed-in user; its handler returns the result, [Unit] for none, or a reply. */
    private fun signedIn(method: String, path: String, handle: (StandInServer.Request, IdentityStandIn.User) -> Any?) {
        server.on(method, path) { request ->
            val user = identity.userOf(request)
                ?: return@on StandInServer.Reply(401, null, mapOf("WWW-Authenticate" to "Bearer"))
            when (val result = handle(request, user)) {
                is StandInServer.Reply -> result
                Unit -> StandInServer.Reply(200)
                else -> StandInServer.json(200, mapOf("result" to result))
            }
        }
    }

    private fun keep(kind: String, id: String, request: StandInServer.Request): Unit {
        things(kind)[id] = request.jsonObject().toMutableMap().apply { put("received", Instant.now().toString()) }
    }

    private fun prompts() = things("prompt").values.toList()

    private fun profileOf(user: IdentityStandIn.User): Map<String, Any?> {
        val account = things("account")["profile"].orEmpty()
        return mapOf(
            "first_name" to user.firstName,
            "last_name" to user.lastName,
            "initials" to "${user.firstName.take(1)}${user.lastName.take(1)}",
            "email_address" to user.emailAddress,
            "avatar" to null,
            "team_role" to account["team_role"],
            "bot_version" to null,
            "visibility_mode" to account["visibility_mode"],
        ) + ORGANIZATION_KEYS.associateWith { account[it] } + ("logo" to null)
    }

    private fun teamOf(user: IdentityStandIn.User): Map<String, Any?> {
        val owner = mapOf(
            "user_id" to user.id.toString(),
            "first_name" to user.firstName,
            "last_name" to user.lastName,
            "email_address" to user.emailAddress,
            "invitation_pending" to false,
            "deactivated" to false,
            "roles" to listOf("AccountOwner"),
        )
        return mapOf("members" to listOf(owner) + things("team").values)
    }

    companion object {
        private val NOT_FOUND = StandInServer.error(404, "not_found", "no such item")
        private val ORGANIZATION_KEYS = listOf(
            "account_name", "account_description", "account_telephone", "account_address",
            "account_website", "branding_enabled", "brand_color_1",
        )
    }
}
