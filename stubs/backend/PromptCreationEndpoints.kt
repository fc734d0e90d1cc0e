package backend

import java.time.Instant
import java.util.UUID

/**
 * Backend stand-in part (not the real service): creating prompts (tasks and chats) from what the
 * app sends, reading them back by id, and the prompt types the account has (none are held unless
 * put there, so the app uses its built-in definitions). A created prompt is kept in the JSON the
 * app reads (PromptRemoteDto): the signed-in user is its sender, the participants the app names
 * are looked up among the team and the held connections, its comment (if any) is its first.
 */
internal fun BackendStandIn.promptCreationEndpoints() {
    signedIn("GET", "v1/messages/types") { _, _ -> things("prompt_type").values.toList() }
    signedIn("POST", "v1/messages") { request, _ ->
        val ids = (request.jsonObject()["ids"] as? List<*>).orEmpty().map { it.toString() }
        mapOf("prompts" to ids.mapNotNull { things("prompt")[it] })
    }
    for (path in listOf("v1/messages/task", "v1/messages/task/seed", "v1/messages/chat")) {
        signedIn("POST", path) { request, user -> createPrompt(request.jsonObject(), user) }
    }
}

private fun BackendStandIn.createPrompt(body: Map<String, Any?>, user: IdentityStandIn.User): Any? {
    val type = body["type"] as? String ?: return StandInServer.error(400, "invalid_request", "type missing")
    val title = body["title"] as? String ?: return StandInServer.error(400, "invalid_request", "title missing")
    val assigned = body["assigned"] as? String
    val others = (body["participants"] as? List<*>).orEmpty().map { it.toString() }.filter { it != user.id.toString() }
    val people = others.associateWith { personOf(it) ?: return StandInServer.error(400, "unknown_participant", "no such participant: $it") }
    val now = Instant.now().toString()
    val id = UUID.randomUUID().toString()
    val comments = mutableListOf<Map<String, Any?>>()
    (body["comment"] as? Map<*, *>)?.let { comment ->
        // The first comment keeps the id the app gave it (comment_id), as its outbox knows it by.
        comments += commentOf(user, comment["type"] as? String ?: "Chat", comment["text"] as? String, now)
            .apply { (body["comment_id"] as? String)?.let { put("comment_id", it) } }
    }
    val prompt = mutableMapOf<String, Any?>(
        "id" to id,
        "type" to type,
        "title" to title,
        "participants" to listOf(participantOf(user.id.toString(), selfOf(user), assigned, isSender = true)) +
            people.map { (userId, person) -> participantOf(userId, person, assigned, isSender = false) },
        "removed_participants" to emptyList<Any>(),
        "assignable" to (type == "Task"),
        "is_visible_to_team" to ((body["permissions"] as? Map<*, *>)?.get("team_visible") == true),
        "created" to now,
        "due_date" to null,
        "last_activity" to now,
        "importance" to "Normal",
        "comments" to comments,
        "quick_responses" to "None",
        "amount" to null,
        "currency" to null,
        "slots" to null,
        "attachments" to (body["attachments"] as? List<*>).orEmpty().mapNotNull { things("document")[it.toString()] }.map { attachmentOf(id, it) },
        "related_connections" to (body["related_connections"] as? List<*>).orEmpty(),
        "related_tags" to (body["related_tags"] as? List<*>).orEmpty(),
        "sender" to user.id.toString(),
        "assigned" to assigned,
        "state" to "Open",
    )
    things("prompt")[id] = prompt
    return refresh(prompt, user)
}

/** A team member or held connection with this user id, in the participant fields the app reads. */
internal fun BackendStandIn.personOf(userId: String): Map<String, Any?>? =
    (things("team").values + things("person").values).firstOrNull { (it["user_id"] ?: it["user_guid"])?.toString() == userId }

private fun selfOf(user: IdentityStandIn.User) = mapOf<String, Any?>(
    "user_id" to user.id.toString(),
    "first_name" to user.firstName,
    "last_name" to user.lastName,
    "email_address" to user.emailAddress,
)

private fun participantOf(userId: String, person: Map<String, Any?>, assigned: String?, isSender: Boolean): Map<String, Any?> {
    val first = person["first_name"] as? String
    val last = person["last_name"] as? String
    return mutableMapOf(
        "participant_guid" to userId,
        "is_assignee" to (userId == assigned),
        "is_recipient" to !isSender,
        "is_sender" to isSender,
        "email_address" to (person["email_address"] ?: ""),
        "avatar" to (person["avatar"] ?: ""),
        "initials" to listOfNotNull(first, last).joinToString("") { it.take(1) },
        "display_name" to listOfNotNull(first, last).joinToString(" ").ifEmpty { null },
        "first_name" to first,
        "last_name" to last,
        "is_signed" to false,
        "last_read" to null,
    )
}

internal fun commentOf(user: IdentityStandIn.User, type: String, text: String?, now: String) = mutableMapOf<String, Any?>(
    "comment_id" to UUID.randomUUID().toString(),
    "type" to type,
    "text" to text,
    "created" to now,
    "sender" to user.id.toString(),
    "target" to null,
    "is_sender" to true,
    "is_target" to false,
    "edited" to null,
    // The sender may edit a chat comment for a while after sending it (here a quarter of an hour).
    "editable_until" to if (type == "Chat") Instant.parse(now).plusSeconds(15 * 60).toString() else null,
    "metadata" to null,
)

/**
 * Works out what the prompt's state allows the signed-in user (the actions, status, card comment,
 * list tags and sorting keys) and keeps it on the prompt; returns the prompt.
 */
internal fun BackendStandIn.refresh(prompt: MutableMap<String, Any?>, user: IdentityStandIn.User): MutableMap<String, Any?> {
    val me = user.id.toString()
    val isTask = prompt["type"] == "Task"
    val isSender = prompt["sender"] == me
    val isAssignee = prompt["assigned"] == me
    val state = prompt["state"] as String
    val open = state == "Open" || state == "Reopened"
    fun action(can: Boolean, done: Boolean = false) = mapOf("done" to done, "can" to can, "date" to null, "by" to null, "can_undo" to done)
    val comments = (prompt["comments"] as List<*>).filterIsInstance<Map<String, Any?>>()
    prompt["has_action"] = isTask && open && isAssignee
    prompt["stacked_status"] = mapOf("transient_state" to "", "terminal_state" to state, "color_group" to if (open) "Active" else state)
    prompt["card_comment"] = comments.lastOrNull()
    prompt["archive"] = action(can = true, done = prompt["archived"] == true)
    prompt["attach"] = action(can = open)
    prompt["cancel"] = action(can = isTask && isSender && open, done = state == "Cancelled")
    prompt["clear"] = action(can = prompt["cleared"] != true, done = prompt["cleared"] == true)
    prompt["complete"] = action(can = isTask && isAssignee && open, done = state == "Completed")
    prompt["edit"] = action(can = isSender)
    prompt["nudge"] = null
    prompt["pause"] = mapOf("done" to (state == "Paused"), "can" to (isTask && open), "end" to prompt["paused_until"], "by" to null, "can_undo" to (state == "Paused"), "can_edit" to (state == "Paused"))
    prompt["pin"] = action(can = true, done = prompt["pinned"] == true)
    prompt["question"] = null
    // The user has read the prompt once they marked it read (their participant's last_read) and no one else commented since.
    val lastRead = (prompt["participants"] as? List<*>).orEmpty().filterIsInstance<Map<String, Any?>>()
        .firstOrNull { it["participant_guid"] == me }?.get("last_read") as? String
    val unseen = comments.filter { it["sender"] != me && (lastRead == null || it["created"].toString() > lastRead) }
    prompt["read"] = mapOf("done" to (lastRead != null && unseen.isEmpty()), "can" to true, "date" to lastRead, "by" to me.takeIf { lastRead != null },
        "unread_chat_comments" to unseen.any { it["type"] == "Chat" })
    prompt["seen"] = action(can = true, done = true)
    prompt["select"] = null
    // The user signs while a document attached is set up for signing (by its sender) until the user has signed.
    val toSign = (prompt["attachments"] as? List<*>).orEmpty().any { attachment ->
        ((attachment as Map<*, *>)["versions"] as? List<*>).orEmpty().any { (it as Map<*, *>)["signature_configured"] == true }
    }
    val signed = (prompt["participants"] as? List<*>).orEmpty().any { (it as Map<*, *>)["participant_guid"] == me && it["is_signed"] == true }
    prompt["sign"] = if (toSign) action(can = open && !signed, done = signed) else null
    prompt["suggest_complete"] = action(can = isTask && !isAssignee && open, done = state == "SuggestedComplete")
    prompt["tags"] = listOfNotNull(
        "Catchup".takeIf { prompt["cleared"] != true },
        "MyTasks".takeIf { isTask && isAssignee && open },
        // The same tasks under the name that keeps a saved prompt in the app's my-tasks group (and refreshes its widget).
        "AssignedToMe".takeIf { isTask && isAssignee && open },
        "AssignedToOthers".takeIf { isTask && isSender && !isAssignee && prompt["assigned"] != null && open },
        "Upcoming".takeIf { prompt["due_date"] != null && open },
        // The archive of my tasks: the ones done with (completed or cancelled), and what the user archived.
        "Archive".takeIf { prompt["archived"] == true || (isTask && isAssignee && (state == "Completed" || state == "Cancelled")) },
        "AllNotes".takeIf { !isTask },
        "AllAttachments".takeIf { (prompt["attachments"] as? List<*>).orEmpty().isNotEmpty() },
    ) + (prompt["related_tags"] as? List<*>).orEmpty().map { ((it as? Map<*, *>)?.get("id") ?: it).toString() } // the tags' ids, to filter by
    prompt["props"] = mapOf("title" to prompt["title"] as String, "last_activity" to prompt["last_activity"].toString())
    return prompt
}
