package backend

import java.time.Instant
import java.util.concurrent.ConcurrentHashMap

/**
 * Stand-in for the app's REST backend (not the real service): an in-memory server on 127.0.0.1
 * with only the endpoints the app calls. It keeps what the app sends and answers from what it
 * holds, wrapped in {"result": ...} as the API does; errors come as {"error": {"error_code",
 * "messages"}}. A call whose bearer token the sign-in stand-in did not issue, or has run out, gets
 * 401. The endpoints are registered by the files beside this one (`*Endpoints.kt`, one per part of
 * the API), added as the app's callers come into the build.
 */
class BackendStandIn(private val identity: IdentityStandIn) {

    private val server = StandInServer("/api/")

    val url: String get() = server.url

    /** What the app has sent, by kind of thing, then by id (insertion order kept). */
    private val store = ConcurrentHashMap<String, MutableMap<String, MutableMap<String, Any?>>>()

    internal fun things(kind: String) = store.getOrPut(kind) { java.util.Collections.synchronizedMap(LinkedHashMap()) }

    init {
        accountEndpoints()
        tagEndpoints()
        staticDataEndpoints()
        promptEndpoints()
        promptCreationEndpoints()
        promptDetailEndpoints()
        linkPreviewEndpoints()
        deviceEndpoints()
        projectEndpoints()
        smartViewEndpoints()
        contactEndpoints()
        realtimeEndpoints()
        documentEndpoints()
        signingEndpoints()
        settingsEndpoints()
        templateEndpoints()
        // The sign-in's team size is the team this stand-in holds: the user and the members invited through the app.
        identity.teamMemberCount = { 1 + things("team").values.count { it["deactivated"] != true } }
    }

    fun start() = apply { server.start() }

    fun stop() = server.stop()

    /** A route for the signed-in user; its handler returns the result, [Unit] for none, or a reply. */
    internal fun signedIn(method: String, path: String, handle: (StandInServer.Request, IdentityStandIn.User) -> Any?) {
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

    internal fun keep(kind: String, id: String, request: StandInServer.Request): Unit {
        things(kind)[id] = request.jsonObject().toMutableMap().apply { put("received", Instant.now().toString()) }
    }

    internal fun prompts() = things("prompt").values.toList()

    internal fun profileOf(user: IdentityStandIn.User): Map<String, Any?> {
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

    internal fun teamOf(user: IdentityStandIn.User): Map<String, Any?> {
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
        internal val NOT_FOUND = StandInServer.error(404, "not_found", "no such item")
        internal val ORGANIZATION_KEYS = listOf(
            "account_name", "account_description", "account_telephone", "account_address",
            "account_website", "branding_enabled", "brand_color_1",
        )
    }
}
