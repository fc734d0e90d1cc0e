package backend

import java.net.URLEncoder
import java.time.Instant
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap

/**
 * Stand-in for the identity server (OpenID Connect), not the real one: a plain server on 127.0.0.1
 * with connect/authorize, connect/token, connect/userinfo and connect/endsession. It keeps one
 * account, made at the first sign-in (which counts as its sign-up). Authorize asks nothing and
 * sends the browser back with a new code; token exchanges a code it handed out, or a refresh token
 * it issued, for new tokens; whatever client id and secret the app sends are taken as they are.
 */
class IdentityStandIn(private val accessTokenSeconds: Long = 3600) {

    /** The one account's user; the backend stand-in reads and edits it for the profile calls. */
    class User(val id: UUID, val accountId: UUID, val created: Instant) {
        @Volatile var firstName = "Sam"
        @Volatile var lastName = "Example"
        @Volatile var emailAddress = "sam@example.com"
    }

    @Volatile var user: User? = null
        private set

    /** How many members the account's team has (the user among them); the backend stand-in counts those it holds. */
    @Volatile var teamMemberCount: () -> Int = { 1 }

    private val codes = ConcurrentHashMap.newKeySet<String>()
    private val refreshTokens = ConcurrentHashMap.newKeySet<String>()
    private val accessTokens = ConcurrentHashMap<String, Instant>()
    private val server = StandInServer("/")

    val url: String get() = server.url

    init {
        // Unlike an OpenID Connect provider, this ignores response_type, client_id, scope and
        // nonce, and matches redirect_uri against no registered address.
        server.on("GET", "connect/authorize") { request ->
            val redirectUri = requireNotNull(request.query["redirect_uri"]) { "redirect_uri missing" }
            synchronized(this) {
                if (user == null) user = User(UUID.randomUUID(), UUID.randomUUID(), Instant.now())
            }
            val code = UUID.randomUUID().toString()
            codes += code
            val state = request.query["state"]?.let { "&state=" + URLEncoder.encode(it, "UTF-8") }.orEmpty()
            StandInServer.redirect("$redirectUri${if ('?' in redirectUri) '&' else '?'}code=$code$state")
        }
        server.on("POST", "connect/token") { request ->
            val form = request.form()
            // A code is redeemed without the redirect_uri or PKCE code_verifier check that OAuth
            // 2.0 servers make.
            val granted = when (form["grant_type"]) {
                "authorization_code" -> form["code"]?.let(codes::remove) == true
                "refresh_token" -> form["refresh_token"]?.let(refreshTokens::remove) == true
                else -> return@on StandInServer.json(400, mapOf("error" to "unsupported_grant_type"))
            }
            if (!granted) return@on StandInServer.json(400, mapOf("error" to "invalid_grant"))
            val accessToken = UUID.randomUUID().toString()
            val refreshToken = UUID.randomUUID().toString()
            accessTokens[accessToken] = Instant.now().plusSeconds(accessTokenSeconds)
            refreshTokens += refreshToken
            // The id_token is a random UUID, not the signed JWT that OpenID Connect defines.
            StandInServer.json(200, mapOf(
                "token_type" to "Bearer",
                "access_token" to accessToken,
                "refresh_token" to refreshToken,
                "id_token" to UUID.randomUUID().toString(),
                "expires_in" to accessTokenSeconds,
            ))
        }
        server.on("GET", "connect/userinfo") { request ->
            val user = userOf(request) ?: return@on StandInServer.Reply(401, null, mapOf("WWW-Authenticate" to "Bearer"))
            StandInServer.json(200, mapOf(
                "sub" to user.id.toString(),
                "given_name" to user.firstName,
                "family_name" to user.lastName,
                "email_address" to user.emailAddress,
                "just_signed_up" to user.created.toString(),
                "created" to user.created.toString(),
                "account_id" to user.accountId.toString(),
                "http://schemas.microsoft.com/ws/2008/06/identity/claims/role" to "AccountOwner",
                "team_member_count" to teamMemberCount().toString(),
            ))
        }
        // Unlike OpenID Connect logout, issued tokens stay valid and post_logout_redirect_uri is
        // checked against nothing.
        server.on("GET", "connect/endsession") { request ->
            val back = requireNotNull(request.query["post_logout_redirect_uri"]) { "post_logout_redirect_uri missing" }
            StandInServer.redirect(back)
        }
    }

    fun start() = apply { server.start() }

    fun stop() = server.stop()

    /** The user whose unexpired access token the request carries as its bearer token, else null. */
    fun userOf(request: StandInServer.Request): User? {
        val token = request.header("Authorization")?.removePrefix("Bearer ") ?: return null
        val expiry = accessTokens[token] ?: return null
        return user?.takeIf { Instant.now().isBefore(expiry) }
    }

    /** Lets every access token issued so far run out now, as time would. */
    fun expireAccessTokens() {
        accessTokens.replaceAll { _, _ -> Instant.EPOCH }
    }
}
