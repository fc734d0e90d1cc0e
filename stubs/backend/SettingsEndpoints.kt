package backend

import java.util.UUID

/**
 * Backend stand-in part (not the real service): the anonymous token that the roadmap page takes,
 * a new one for each request, kept with the user it was issued to.
 */
internal fun BackendStandIn.settingsEndpoints() {
    // The API answers this call with the bare token (a JSON string), not a {"result": ...} envelope.
    signedIn("GET", "v1/roadmap/token") { _, user ->
        val token = UUID.randomUUID().toString()
        things("roadmapToken")[token] = mutableMapOf("user_id" to user.id.toString())
        StandInServer.json(200, token)
    }
}
