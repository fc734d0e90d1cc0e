package backend

import java.time.Instant
import java.util.UUID

/**
 * Backend stand-in part (not the real service): the account's projects as the app creates and edits
 * them, their status (archived, cancelled), the prompts associated with them, and the project
 * properties the account defines. A project's documents are the held documents whose relations
 * name it.
 */
internal fun BackendStandIn.projectEndpoints() {
    fun project(id: String?) = things("project")[id]

    // A document's relations are those of its newest version (as the document endpoints keep them).
    fun documentsOf(projectId: Any?) = things("document").values
        .filter { document ->
            val latest = (document["versions"] as? List<*>)?.lastOrNull() as? Map<*, *>
            ((latest?.get("relations") as? Map<*, *>)?.get("projects") as? List<*>).orEmpty()
                .any { (it as? Map<*, *>)?.get("id")?.toString() == projectId }
        }
        .map { mapOf("id" to (it["id"] ?: it["document_guid"]), "relationship_type" to 1) }

    fun wire(project: Map<String, Any?>): Map<String, Any?> {
        val relations = project["relates_to"] as? Map<*, *>
        return project + ("relates_to" to mapOf(
            "contacts" to (relations?.get("contacts") ?: emptyList<Any>()),
            "documents" to documentsOf(project["project_guid"]),
            "messages" to (relations?.get("messages") ?: emptyList<Any>()),
        ))
    }

    fun edit(project: MutableMap<String, Any?>, request: StandInServer.Request) {
        val body = request.jsonObject()
        project["name"] = requireNotNull(body["name"] as? String) { "name missing" }
        project["description"] = body["description"] ?: ""
        project["properties"] = body["properties"] ?: emptyList<Any>()
        val contacts = (body["relates_to"] as? Map<*, *>)?.get("contacts") ?: emptyList<Any>()
        project["relates_to"] = (project["relates_to"] as? Map<*, *>).orEmpty() + ("contacts" to contacts)
    }

    fun flag(name: String, value: Boolean) = { request: StandInServer.Request, _: IdentityStandIn.User ->
        project(request.params["id"])?.let { it[name] = value; wire(it) } ?: BackendStandIn.NOT_FOUND
    }

    fun associate(request: StandInServer.Request, add: Boolean): Any {
        val associations = (request.jsonObject()["associations"] as? List<*>).orEmpty().filterIsInstance<Map<*, *>>()
        val changed = associations.mapNotNull { association ->
            val project = project(association["project_guid"] as? String) ?: return@mapNotNull null
            val relations = (project["relates_to"] as? Map<*, *>).orEmpty()
            val others = (relations["messages"] as? List<*>).orEmpty().filter { (it as? Map<*, *>)?.get("id") != association["prompt_guid"] }
            val messages = if (add) others + mapOf("id" to association["prompt_guid"]) else others
            project["relates_to"] = relations + ("messages" to messages)
            project
        }
        return changed.distinct().map(::wire)
    }

    signedIn("GET", "v1/project") { _, _ -> things("project").values.map(::wire) }
    signedIn("GET", "v1/project/properties") { _, _ -> things("projectProperty").values.toList() }
    signedIn("GET", "v1/project/{id}") { request, _ -> project(request.params["id"])?.let(::wire) ?: BackendStandIn.NOT_FOUND }
    signedIn("POST", "v1/project") { request, user ->
        val id = UUID.randomUUID().toString()
        val project = mutableMapOf<String, Any?>(
            "project_guid" to id,
            "is_archived" to false,
            "is_cancelled" to false,
            "created_by" to user.id.toString(),
            "created_date" to Instant.now().toString(),
        )
        edit(project, request)
        things("project")[id] = project
        wire(project)
    }
    signedIn("PATCH", "v1/project/{id}") { request, _ ->
        project(request.params["id"])?.let { edit(it, request); wire(it) } ?: BackendStandIn.NOT_FOUND
    }
    signedIn("PATCH", "v1/project/{id}/archive", flag("is_archived", true))
    signedIn("PATCH", "v1/project/{id}/unarchive", flag("is_archived", false))
    signedIn("PATCH", "v1/project/{id}/cancel", flag("is_cancelled", true))
    signedIn("PATCH", "v1/project/{id}/uncancel", flag("is_cancelled", false))
    signedIn("POST", "v1/project/association") { request, _ -> associate(request, add = true) }
    signedIn("DELETE", "v1/project/association") { request, _ -> associate(request, add = false) }
}

/**
 * A property that the account's projects carry (defined by an account admin outside the app), so
 * the app's project forms show it.
 */
fun BackendStandIn.defineProjectProperty(name: String): String {
    val id = UUID.randomUUID().toString()
    things("projectProperty")[id] = mutableMapOf("id" to id, "name" to name)
    return id
}
