package backend

/**
 * Backend stand-in part (not the real service): the smart views, each with the number of held
 * prompts whose "tags" name it (as the prompt filters list them).
 */
internal fun BackendStandIn.smartViewEndpoints() {
    signedIn("GET", "v1/messages/filters/garrerel") { _, _ ->
        listOf("AllAttachments", "AllNotes", "AssignedToOthers", "NoRecentActivity", "Upcoming").map { name ->
            val count = prompts().count { prompt -> (prompt["tags"] as? List<*>).orEmpty().any { (it as? String).equals(name, ignoreCase = true) } }
            mapOf("name" to name, "count" to count)
        }
    }
}
