package backend

import java.util.UUID

/**
 * Backend stand-in part (not the real service): the account's tags, counted over the prompts held
 * that relate to them.
 */
internal fun BackendStandIn.tagEndpoints() {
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
        val tag = things("tag")[request.params["tagId"]] ?: return@signedIn BackendStandIn.NOT_FOUND
        val body = request.jsonObject()
        body["label"]?.let { tag["label"] = it }
        body["type"]?.let { tag["type"] = it }
        tag
    }
    signedIn("DELETE", "v1/classification/tag/{tagId}") { request, _ ->
        things("tag").remove(request.params["tagId"]) ?: return@signedIn BackendStandIn.NOT_FOUND
        Unit
    }
    signedIn("GET", "v1/messages/tag/{tagId}") { request, _ ->
        prompts().filter { prompt -> (prompt["related_tags"] as? List<*>).orEmpty().any { (it as? Map<*, *>)?.get("id") == request.params["tagId"] } }
    }
}
