package backend

import java.time.Instant

/**
 * Backend stand-in part (not the real service): what the app changes on one held prompt (title,
 * due date, tags, team visibility, participants, assignee, attached documents), its comments
 * (added and edited) and its status actions. Each change is kept on the prompt, leaves an event
 * comment as the service's history does, and is answered with the prompt or with the comment and
 * the prompt's new state ("meta").
 */
internal fun BackendStandIn.promptDetailEndpoints() {
    fun prompt(request: StandInServer.Request, key: String = "id") = things("prompt")[request.params[key]]

    /** Applies [change] to the prompt named in the path and answers with the whole prompt. */
    fun updating(path: String, event: String?, change: (MutableMap<String, Any?>, Map<String, Any?>) -> Unit) {
        signedIn("PUT", path) { request, user ->
            val held = prompt(request) ?: return@signedIn BackendStandIn.NOT_FOUND
            change(held, request.jsonObject())
            event?.let { held.addComment(user, it, null) }
            refresh(held, user)
        }
    }
    updating("v1/messages/{id}", "ParticipantAdded") { held, body ->
        val people = (body["participants"] as? List<*>).orEmpty().mapNotNull { personOf(it.toString()) }
        val kept = (held["participants"] as List<*>).filterIsInstance<Map<String, Any?>>().filter { it["is_sender"] == true }
        held["participants"] = kept + people.map { person ->
            (kept.firstOrNull() ?: emptyMap()).keys.associateWith { null } + mapOf(
                "participant_guid" to (person["user_id"] ?: person["user_guid"]), "is_assignee" to ((person["user_id"] ?: person["user_guid"]) == held["assigned"]),
                "is_recipient" to true, "is_sender" to false, "email_address" to (person["email_address"] ?: ""),
                "avatar" to (person["avatar"] ?: ""), "first_name" to person["first_name"], "last_name" to person["last_name"],
                "initials" to listOfNotNull(person["first_name"] as? String, person["last_name"] as? String).joinToString("") { it.take(1) },
                "is_signed" to false,
            )
        }
        held["related_connections"] = body["related_connections"]
    }
    updating("v1/messages/{id}/title", "TitleChanged") { held, body -> held["title"] = body["title"] }
    updating("v1/messages/{id}/duedate", "DueDateChanged") { held, body ->
        val event = when {
            body["due_date"] == null -> "DueDateCleared"
            held["due_date"] == null -> "DueDateAdded"
            else -> "DueDateChanged"
        }
        held["due_date"] = body["due_date"]
        held["pending_event"] = event
    }
    updating("v1/messages/{id}/tags", null) { held, body -> held["related_tags"] = body["related_tags"] }
    updating("v1/messages/{id}/visibility", null) { held, body -> held["is_visible_to_team"] = body["team_visibility"] == true }
    updating("v1/messages/{id}/assign", "Assigned") { held, body ->
        held["assigned"] = body["assignee"]
        held["participants"] = (held["participants"] as List<*>).filterIsInstance<Map<String, Any?>>()
            .map { it + ("is_assignee" to (it["participant_guid"] == body["assignee"])) }
    }
    updating("v1/messages/{id}/pin", null) { held, _ -> held["pinned"] = true }
    updating("v1/messages/{id}/unpin", null) { held, _ -> held["pinned"] = false }
    signedIn("POST", "v1/messages/{id}/attach") { request, user ->
        val held = prompt(request) ?: return@signedIn BackendStandIn.NOT_FOUND
        val added = (request.jsonObject()["documents"] as? List<*>).orEmpty().mapNotNull { things("document")[it.toString()] }
            .map { attachmentOf(held["id"].toString(), it) }
        held["attachments"] = (held["attachments"] as? List<*>).orEmpty() + added
        commentUpdate(held, held.addComment(user, if (added.size > 1) "AttachMany" else "Attach", null), user)
    }

    signedIn("POST", "v1/messages/{id}/comment") { request, user ->
        val held = prompt(request) ?: return@signedIn BackendStandIn.NOT_FOUND
        val body = request.jsonObject()
        commentUpdate(held, held.addComment(user, body["type"] as? String ?: "Chat", body["text"] as? String), user)
    }
    signedIn("PUT", "v1/messages/{promptId}/comment/{commentId}") { request, user ->
        val held = prompt(request, "promptId") ?: return@signedIn BackendStandIn.NOT_FOUND
        @Suppress("UNCHECKED_CAST")
        val comment = (held["comments"] as List<MutableMap<String, Any?>>).firstOrNull { it["comment_id"] == request.params["commentId"] }
            ?: return@signedIn BackendStandIn.NOT_FOUND
        if (comment["sender"] != user.id.toString()) return@signedIn StandInServer.error(403, "forbidden", "not your comment")
        comment["text"] = request.jsonObject()["text"]
        comment["edited"] = Instant.now().toString()
        commentUpdate(held, comment, user)
    }

    /** A status action: the prompt's new state, the event comment it leaves (with the user's text, if sent). */
    fun action(path: String, event: String, change: (MutableMap<String, Any?>, Any?) -> Unit) {
        signedIn("PUT", "v1/messages/{id}/$path") { request, user ->
            val held = prompt(request) ?: return@signedIn BackendStandIn.NOT_FOUND
            val body = request.json()
            change(held, body)
            commentUpdate(held, held.addComment(user, event, (body as? Map<*, *>)?.get("text") as? String), user)
        }
    }
    action("archive", "Archive") { held, _ -> held["archived"] = true }
    action("unarchive", "Unarchive") { held, _ -> held["archived"] = false }
    action("cancel", "Cancel") { held, _ -> held["state"] = "Cancelled" }
    action("uncancel", "Uncancel") { held, _ -> held["state"] = "Reopened" }
    action("complete", "Complete") { held, _ -> held["state"] = "Completed" }
    action("reopen", "Reopen") { held, _ -> held["state"] = "Reopened" }
    action("suggestcomplete", "SuggestComplete") { held, _ -> held["state"] = "SuggestedComplete" }
    action("pause", "Pause") { held, body -> held["state"] = "Paused"; held["paused_until"] = body as? String }
    action("unpause", "Unpause") { held, _ -> held["state"] = "Open"; held["paused_until"] = null }

    /** Clearing and reading change only the user's view of the prompt (a cleared one leaves catch-up): the answer is its new state. */
    for (path in listOf("clear", "read")) {
        signedIn("PUT", "v1/messages/{id}/$path") { request, user ->
            val held = prompt(request) ?: return@signedIn BackendStandIn.NOT_FOUND
            if (path == "clear") held["cleared"] = true
            // Reading is kept per user, on the user's own participant entry.
            if (path == "read") held["participants"] = (held["participants"] as List<*>).filterIsInstance<Map<String, Any?>>()
                .map { if (it["participant_guid"] == user.id.toString()) it + ("last_read" to Instant.now().toString()) else it }
            mapOf("meta" to metaOf(refresh(held, user)))
        }
    }
}

private fun MutableMap<String, Any?>.addComment(user: IdentityStandIn.User, type: String, text: String?): MutableMap<String, Any?> {
    val now = Instant.now().toString()
    val comment = commentOf(user, (remove("pending_event") as? String) ?: type, text, now)
    this["comments"] = (this["comments"] as List<*>) + comment
    this["last_activity"] = now
    return comment
}

/** A comment as the app reads it after a change (PromptCommentUpdateRemoteDto): the comment and the prompt's state. */
private fun BackendStandIn.commentUpdate(held: MutableMap<String, Any?>, comment: Map<String, Any?>, user: IdentityStandIn.User) =
    comment + ("meta" to metaOf(refresh(held, user)))

private val META_KEYS = listOf(
    "id", "has_action", "importance", "stacked_status", "card_comment", "quick_responses", "archive", "cancel", "clear",
    "complete", "edit", "nudge", "pause", "pin", "question", "read", "seen", "select", "sign", "suggest_complete", "slots",
    "related_connections", "tags", "props",
)

private fun metaOf(prompt: Map<String, Any?>) = META_KEYS.associateWith { prompt[it] }

/** The prompt's state as a change answers with it ("meta"), for the other parts of the stand-in. */
internal fun promptMetaOf(prompt: Map<String, Any?>) = metaOf(prompt)
