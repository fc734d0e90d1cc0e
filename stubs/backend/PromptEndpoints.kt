package backend

/**
 * Backend stand-in part (not the real service): the prompts held, listed by the filters their
 * "tags" name (filter "mytasks" lists the prompts tagged "MyTasks"), with a count per filter.
 */
internal fun BackendStandIn.promptEndpoints() {
    fun tagged(filter: String) = prompts().filter { prompt -> (prompt["tags"] as? List<*>).orEmpty().any { (it as? String).equals(filter, ignoreCase = true) } }

    signedIn("GET", "v1/messages/filters/catchup") { _, _ -> mapOf("prompts" to tagged("catchup")) }
    signedIn("GET", "v1/messages/filters") { _, _ ->
        prompts().flatMap { (it["tags"] as? List<*>).orEmpty().filterIsInstance<String>() }
            .groupingBy { it }.eachCount()
            .map { (type, count) -> mapOf("type" to type, "active_count" to count) }
    }
    for (filter in listOf("mytasks", "assignedtoothers", "upcoming", "archive", "allnotes", "allattachments", "norecentactivity")) {
        signedIn("GET", "v1/messages/filters/$filter") { _, _ -> tagged(filter) }
    }
    signedIn("GET", "v1/messages/{id}") { request, user -> things("prompt")[request.params["id"]]?.let { refresh(it, user) } ?: BackendStandIn.NOT_FOUND }
}
