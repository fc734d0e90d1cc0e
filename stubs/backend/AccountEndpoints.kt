package backend

import java.util.UUID

/**
 * Backend stand-in part (not the real service): the signed-in user's profile, account, plan
 * benefits and team.
 */
internal fun BackendStandIn.accountEndpoints() {
    signedIn("GET", "v1/user/profile") { _, user -> profileOf(user) }
    signedIn("PUT", "v1/user/{userId}/profile") { request, user ->
        require(request.params["userId"] == user.id.toString()) { "not this user" }
        val account = things("account").getOrPut("profile") { mutableMapOf() }
        account["team_role"] = request.jsonObject()["team_role"]
        mapOf("team_role" to account["team_role"])
    }
    signedIn("POST", "v2/user/profile/avatar") { request, _ ->
        // The picture the user cropped, kept as the account's avatar (its name, type and size as sent).
        val parts = multipartOf(request)
        val file = parts["files[]"] ?: return@signedIn StandInServer.error(400, "invalid_request", "file missing")
        things("account")["avatar"] = mutableMapOf(
            "name" to parts["name"]?.content, "type" to parts["type"]?.content, "size" to parts["size"]?.content, "bytes" to file.content.length,
        )
        Unit
    }
    signedIn("PUT", "v1/accounts/profile") { request, _ ->
        val account = things("account").getOrPut("profile") { mutableMapOf() }
        account.putAll(request.jsonObject())
        BackendStandIn.ORGANIZATION_KEYS.associateWith { account[it] } + ("logo" to null)
    }
    signedIn("GET", "v1/benefits") { _, _ ->
        // The plan held under things("plan")["sku"] and the benefits under things("benefit"); until
        // something is held, the account has bought nothing: no plan term, no benefits.
        mapOf(
            "sku" to (things("plan")["sku"] ?: mapOf("channel_id" to 0, "sku_description" to "", "can_cancel" to false, "trial" to false, "term_end" to null)),
            "benefits" to things("benefit").values.toList(),
        )
    }

    signedIn("GET", "v1/user/team") { _, user -> teamOf(user) }
    signedIn("POST", "v1/user/team/invite") { request, user ->
        val invite = request.jsonObject()
        val email = requireNotNull(invite["email_address"] as? String) { "email_address missing" }
        val id = UUID.randomUUID().toString()
        things("team")[id] = mutableMapOf(
            "user_id" to id,
            "first_name" to invite["first_name"],
            "last_name" to invite["last_name"],
            "email_address" to email,
            "invitation_pending" to true,
            "deactivated" to false,
            "roles" to emptyList<String>(),
        )
        teamOf(user)
    }
    signedIn("PUT", "v1/team/settings") { request, _ ->
        val visibility = requireNotNull(request.jsonObject()["visibility"] as? String) { "visibility missing" }
        things("account").getOrPut("profile") { mutableMapOf() }["visibility_mode"] = visibility
        mapOf("visibility_mode" to visibility)
    }
}
