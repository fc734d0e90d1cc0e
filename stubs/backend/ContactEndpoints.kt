package backend

import java.util.UUID

/**
 * Backend stand-in part (not the real service): the account's connections (people and
 * organizations) as the app creates and edits them, hidden or shown, each person's profile, and
 * the prompts and documents held that relate to a connection.
 */
internal fun BackendStandIn.contactEndpoints() {
    val people = things("person")
    val organizations = things("organization")

    fun person(body: Map<String, Any?>, id: String): MutableMap<String, Any?> {
        val firstName = body["first_name"] as String?
        val lastName = body["last_name"] as String?
        val email = body["email_address"] as String?
        return mutableMapOf(
            "contact_guid" to id,
            // The service gives a person's address an account (the one invited), under an id of its own.
            "user_guid" to UUID.randomUUID().toString(),
            "display_name" to listOfNotNull(firstName, lastName).joinToString(" ").ifBlank { email },
            "first_name" to firstName,
            "last_name" to lastName,
            "initials" to listOfNotNull(firstName, lastName).mapNotNull { it.firstOrNull()?.uppercase() }.joinToString(""),
            "email_address" to email,
            "is_email_editable" to true,
            "avatar" to null,
            "relationships" to (body["relationships"] ?: emptyList<Any>()),
            "active_count" to 0,
            "unread_count" to 0,
            "total_count_out" to 0,
            "total_count_in" to 0,
            "is_bot" to false,
            "is_hidden" to false,
            "is_team" to false,
            "is_deactivated" to false,
            "relates_to" to mapOf("projects" to emptyList<Any>()),
            "tags" to emptyList<String>(),
            "props" to emptyMap<String, String>(),
        )
    }

    fun organization(body: Map<String, Any?>, id: String) = mutableMapOf(
        "contact_guid" to id,
        "name" to requireNotNull(body["name"]) { "name missing" },
        "notes" to body["notes"],
        "relationships" to (body["relationships"] ?: emptyList<Any>()),
        "is_hidden" to false,
        "relates_to" to mapOf("projects" to emptyList<Any>()),
        "tags" to emptyList<String>(),
        "props" to emptyMap<String, String>(),
    )

    /** The prompts held that name the connection as related, or its person among the participants. */
    fun promptsWith(id: String?): List<Map<String, Any?>> = prompts().filter { prompt ->
        val email = people[id]?.get("email_address")
        (prompt["related_connections"] as? List<*>).orEmpty().contains(id) ||
            (prompt["participants"] as? List<*>).orEmpty().any { email != null && (it as? Map<*, *>)?.get("email_address") == email }
    }

    /** A held connection as answered: it relates to the held projects whose contacts name it. */
    fun answer(held: Map<String, Any?>): Map<String, Any?> = held + ("relates_to" to mapOf(
        "projects" to things("project").values.filter { project ->
            ((project["relates_to"] as? Map<*, *>)?.get("contacts") as? List<*>).orEmpty()
                .any { (it as? Map<*, *>)?.get("id")?.toString() == held["contact_guid"] }
        }.map { mapOf("id" to it["project_guid"]) },
    ))

    signedIn("POST", "v1/contacts/person") { request, _ ->
        val id = UUID.randomUUID().toString()
        person(request.jsonObject(), id).also { people[id] = it }
    }
    signedIn("POST", "v1/contacts/organization") { request, _ ->
        val id = UUID.randomUUID().toString()
        organization(request.jsonObject(), id).also { organizations[id] = it }
    }
    signedIn("GET", "v1/contacts/person") { _, _ -> people.values.map(::answer) }
    signedIn("GET", "v1/contacts/organization") { _, _ -> organizations.values.map(::answer) }
    signedIn("GET", "v1/contacts/person/{id}") { request, _ -> people[request.params["id"]]?.let(::answer) ?: BackendStandIn.NOT_FOUND }
    signedIn("GET", "v1/contacts/organization/{id}") { request, _ -> organizations[request.params["id"]]?.let(::answer) ?: BackendStandIn.NOT_FOUND }
    signedIn("PUT", "v1/contacts/person/{id}") { request, _ ->
        val id = request.params["id"]!!
        val held = people[id] ?: return@signedIn BackendStandIn.NOT_FOUND
        val edited = person(request.jsonObject(), id)
        // What the edit doesn't carry (counts, hidden, tags) stays as held.
        held.putAll(edited.filterKeys { it in listOf("display_name", "first_name", "last_name", "initials", "email_address", "relationships") })
        held
    }
    signedIn("PUT", "v1/contacts/organization/{id}") { request, _ ->
        val held = organizations[request.params["id"]] ?: return@signedIn BackendStandIn.NOT_FOUND
        val body = request.jsonObject()
        body["name"]?.let { held["name"] = it }
        held["notes"] = body["notes"]
        body["relationships"]?.let { held["relationships"] = it }
        held
    }
    for ((action, hidden) in listOf("hide" to true, "unhide" to false)) {
        signedIn("PUT", "v1/contacts/{id}/$action") { request, _ ->
            val id = request.params["id"]
            val held = people[id] ?: organizations[id] ?: return@signedIn BackendStandIn.NOT_FOUND
            held["is_hidden"] = hidden
            mapOf("contact_guid" to id, "is_hidden" to hidden, "props" to held["props"])
        }
    }
    signedIn("GET", "v1/contacts/person/{id}/profile") { request, _ ->
        val held = people[request.params["id"]] ?: return@signedIn BackendStandIn.NOT_FOUND
        mapOf(
            "first_name" to held["first_name"],
            "last_name" to held["last_name"],
            "initials" to held["initials"],
            "email_address" to held["email_address"],
            "avatar" to null,
        )
    }
    for (kind in listOf("person", "organization")) {
        // With you: those the user takes part in; with the team: those shared with the team (a team member's among them).
        signedIn("GET", "v1/contacts/$kind/{id}/messages/withyou") { request, user ->
            promptsWith(request.params["id"]).filter { prompt ->
                (prompt["participants"] as? List<*>).orEmpty().any { (it as? Map<*, *>)?.get("participant_guid") == user.id.toString() }
            }
        }
        signedIn("GET", "v1/contacts/$kind/{id}/messages/withteam") { request, _ ->
            promptsWith(request.params["id"]).filter { it["is_visible_to_team"] == true }
        }
    }
    signedIn("GET", "v1/contacts/{id}/documents") { request, _ ->
        val id = request.params["id"]
        // A document's relations are held on its versions (the newest says what it relates to now).
        mapOf("documents" to things("document").values.mapNotNull { document ->
            (document["versions"] as? List<*>)?.lastOrNull() as? Map<*, *>
        }.filter { version ->
            val relations = version["relations"] as? Map<*, *>
            (relations?.get("connections") as? List<*>).orEmpty().any { (it as? Map<*, *>)?.get("id") == id }
        })
    }
}
