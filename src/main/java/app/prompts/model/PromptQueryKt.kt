/*
 * Turns a prompt into string query parameters; assignees is "1" or "0" only for assignable prompts
 * and null otherwise.
 */
@file:JvmName("PromptQueryKt")

package app.prompts.model

import app.activity.Prompt
import app.dto.toIdString

fun Prompt.toQueryParams(): Map<String, String?> {
    return mapOf(
        "assignees" to takeIf {
            it.isAssignable
        }?.run {
            if (hasAssignedParticipant()) {
                "1"
            } else {
                "0"
            }
        },
        "contactUserId" to participants
            .map { participant -> participant.uuidMapping.value.toIdString() }
            .takeIf { it.isNotEmpty() }
            ?.joinToString(",", "", ""),
        "participants" to participants.size.toString(),
        "promptId" to id.value.toIdString(),
        "threadType" to type.label,
    )
}
