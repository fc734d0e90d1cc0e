/*
 * Holds one activity comment with its sender, optional target, text, edit timing and attachment
 * metadata.
 */
package app.activity

import time.DateTime
import app.model.user.User
import identifiers.Identifier
import java.util.UUID

data class Comment(val id: Identifier<Comment, UUID>,
                   val type: ActivityType,
                   val createdAt: DateTime,
                   val sender: User,
                   val target: User?,
                   val isSender: Boolean,
                   val isTarget: Boolean,
                   val text: String?,
                   val edited: DateTime?,
                   val editableUntil: DateTime?,
                   val metadata: CommentMetadata?) {
    /**
     * Returns true when any of the prompt's removed participants has a uuidMapping equal to the
     * sender's identifier. An empty list gives false.
     */
    fun isAttachedTo(prompt: Prompt): Boolean = prompt.removedParticipants.any { it.uuidMapping == sender.identifier }

    /**
     * Null text becomes an empty string, and so does whitespace-only text, so callers can test
     * emptiness without a null check.
     */
    val trimmedText: String
        get() = text?.trim() ?: ""

}
