/*
 * Maps a comment's activity type to two localization keys, one for when the current user sent the
 * comment and one for when someone else did, and hands both to the shared header builder. Many
 * keys splice in the prompt type's label, so one activity gives different text for each prompt
 * type. An unmapped type is logged and gives a null key, which the builder turns into no header
 * for that role.
 */
package app.comment.visibility

import app.logging3.log
import app.activity.ActivityType
import app.activity.Comment
import app.activity.Prompt
import app.pelteren.comments.CommentViewData
import prompts.keys.PelteRenKeys.pelteRenKey as logger
import app.logging3.LogLevel

class CommentTypeHeader(
    private val builder: CommentHeaderBuilder
) : PromptCommentHeader {

    override fun create(comment: Comment, prompt: Prompt): CommentViewData? {
        val promptType = prompt.type
        // This key is used when the current user sent the comment. For example, OPEN on a prompt
        // labelled Task, where the user is the assignee, gives
        // Comment.TaskCompleted.Sender.Assignee.
        val senderKey: String? = when (comment.type) {
            ActivityType.ACCEPTED_QUOTE -> "Comment.AcceptedQuote.Sender"
            ActivityType.ACKNOWLEDGED -> "Comment.Acknowledged.Sender"

            // Unlike its recipient counterpart, this key carries no prompt label, so the sender
            // sees the same text for every prompt type.
            ActivityType.ARCHIVED -> "Comment.Archived"
            ActivityType.SUGGESTED_TASK_COMPLETION_REQUEST -> "Comment.SuggestedTaskCompleted.Sender"
            ActivityType.NUDGED -> "Comment.Nudged.Nudger"
            // Only the sender side splits on prompt.isAssignee; the recipient key below has no
            // such suffix.
            ActivityType.OPEN -> "Comment.${promptType.label}Completed." + if (prompt.isAssignee) "Sender.Assignee" else "Sender"

            ActivityType.DECLINED_QUOTE -> "Comment.DeclinedQuote.You"

            ActivityType.DUE_DATE_ADDED -> "Comment.DueDateAdded.You"
            ActivityType.DUE_DATE_UPDATED -> "Comment.DueDateChanged.You"
            ActivityType.DUE_DATE_REMOVED -> "Comment.DueDateCleared.You"

            ActivityType.SIGN_AGREEMENT -> "Comment.Sign.Sender"

            ActivityType.TASK_NOT_ASSIGNED -> "Comment.TaskNotAssigned.Sender"
            ActivityType.TITLE_UPDATED -> "Comment.TitleUpdate.Sender"
            ActivityType.UNARCHIVED -> "Comment.Unarchived"

            ActivityType.UNASSIGNED -> "Comment.Unassign.You"

            ActivityType.UNCANCEL -> "Comment.Uncancelled${promptType.label}.Sender"
            ActivityType.UNDECIDE -> "Comment.Undecided${promptType.label}.Sender"
            ActivityType.UNDECLINE -> "Comment.Undecided${promptType.label}.Sender"

            // Keys with no role suffix, such as the unpaused and upcoming-event ones, are the same
            // in both mappings, so both roles see the same text.
            ActivityType.NOT_OPEN_UNPAUSED -> "Comment.Unpaused${promptType.label}"
            ActivityType.UNPAUSED -> "Comment.Unpaused${promptType.label}"
            ActivityType.NOT_OPEN_PAUSED -> "Comment.Paused${promptType.label}.Sender"
            ActivityType.NOT_OPEN_REOPENED -> "Comment.Reopened${promptType.label}.Sender"

            ActivityType.UPCOMING_EVENT -> "Comment.UpcomingEvent"

            ActivityType.PROPOSAL_UPDATE -> "Comment.Updated${promptType.label}Amount.You"

            ActivityType.ENDED -> "Comment.Cancelled${promptType.label}.Sender"

            else -> {
                // The level check skips building the message when error logging is off. An
                // unmapped type is logged here and again in the recipient mapping.
                if (logger.isLoggable(LogLevel.ERROR)) logger.log(LogLevel.ERROR, null, "Comment type sender key not mapped: ${comment.type}")
                null
            }
        }
        // This key is used when someone else sent the comment. An activity type missing here
        // leaves recipients with no header.
        val otherKey: String? = when (comment.type) {
            ActivityType.ACCEPTED_QUOTE -> "Comment.AcceptedQuote.Recipient"
            ActivityType.ACKNOWLEDGED -> "Comment.Acknowledged.Recipient"
            ActivityType.ARCHIVED -> "Comment.Archived${promptType.label}.Other"
            ActivityType.SUGGESTED_TASK_COMPLETION_REQUEST -> "Comment.SuggestedTaskCompleted.Recipient"
            ActivityType.NUDGED -> "Comment.Nudged.Nudgee"
            ActivityType.OPEN -> "Comment.${promptType.label}Completed.Recipient"

            ActivityType.DECLINED_QUOTE -> "Comment.DeclinedQuote.Other"

            ActivityType.DUE_DATE_ADDED -> "Comment.DueDateAdded.Other"
            ActivityType.DUE_DATE_UPDATED -> "Comment.DueDateChanged.Other"
            ActivityType.DUE_DATE_REMOVED -> "Comment.DueDateCleared.Other"

            ActivityType.SIGN_AGREEMENT -> "Comment.Sign.Recipient"

            ActivityType.TASK_NOT_ASSIGNED -> "Comment.TaskNotAssigned.Recipient"
            ActivityType.TITLE_UPDATED -> "Comment.TitleUpdate.Recipient"
            ActivityType.UNARCHIVED -> "Comment.Unarchived${promptType.label}.Other"

            ActivityType.UNASSIGNED -> "Comment.Unassign.Other"

            ActivityType.UNCANCEL -> "Comment.Uncancelled${promptType.label}.Recipient"
            ActivityType.UNDECIDE -> "Comment.Undecided${promptType.label}.Recipient"
            ActivityType.UNDECLINE -> "Comment.Undecided${promptType.label}.Recipient"

            ActivityType.NOT_OPEN_UNPAUSED -> "Comment.Unpaused${promptType.label}"
            ActivityType.UNPAUSED -> "Comment.Unpaused${promptType.label}"
            ActivityType.NOT_OPEN_PAUSED -> "Comment.Paused${promptType.label}.Recipient"
            ActivityType.NOT_OPEN_REOPENED -> "Comment.Reopened${promptType.label}.Recipient"

            ActivityType.UPCOMING_EVENT -> "Comment.UpcomingEvent"

            ActivityType.PROPOSAL_UPDATE -> "Comment.Updated${promptType.label}Amount.Other"

            ActivityType.ENDED -> "Comment.Cancelled${promptType.label}.Recipient"

            else -> {
                if (logger.isLoggable(LogLevel.ERROR)) logger.log(LogLevel.ERROR, null, "Comment type recipient key not mapped: ${comment.type}")
                null
            }
        }
        // No timestamp type is passed, so the builder's default relative timestamp applies. Only
        // the key that matches comment.isSender is resolved.
        return builder.buildHeader(comment, prompt, senderKey, otherKey)
    }

}
