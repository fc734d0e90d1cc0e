/*
 * Creates comments locally and then posts them to the server in the background, keeping the local
 * copy until the post succeeds. postNewComment gets a LocalComment from remoteCreator, returns it
 * at once and launches retry on the shared scope. retry clears any failed flag, posts through
 * remotePoster and deletes the stored copy. If the post fails, it logs the error and marks the
 * copy failed instead. resetCommentStatuses is a separate per-prompt call into the local store.
 */
package app.pelteren.actions

import app.logging3.log
import app.activity.ActivityType
import app.activity.Prompt
import app.comment.db.CommentLocalDataSource
import app.comment.db.DeleteLocalCommentLocalDto
import app.comment.db.UpdateLocalCommentLocalDto
import identifiers.Identifier
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import app.logging3.LogLevel
import prompts.keys.PelteRenKeys.pelteRenKey as promptDetailLogger
import app.util.logConnectivityError
import java.util.UUID

class LocalCommentsProcessor(
    private val remoteCreator: LocalCommentsRepository,
    private val remotePoster: PromptActionsRepository,
    private val localStore: CommentLocalDataSource,
    private val scope: CoroutineScope,
) {
    /**
     * Can also be called on its own for a comment whose earlier post failed. The failed flag is
     * cleared before posting and set again if posting throws.
     */
    suspend fun retry(
        comment: LocalComment,
        promptId: Identifier<Prompt, UUID>,
    ) {
        try {
            if (comment.failed) {
                localStore.updateComment(UpdateLocalCommentLocalDto(commentGuid = comment.id.value, failed = false))
            }
            remotePoster.postNewComment(comment, promptId)
            // The delete runs only after the post returns. A failed post therefore leaves the
            // local copy in place.
            localStore.deleteLocalComment(DeleteLocalCommentLocalDto(commentGuid = comment.id.value))
        } catch (e: Throwable) {
            promptDetailLogger.logConnectivityError(e) { "Failed to post local comment: ${comment.id}" }
            // If this update also throws, the exception leaves retry. Inside postNewComment that
            // happens in the launched coroutine, not in the caller.
            localStore.updateComment(UpdateLocalCommentLocalDto(commentGuid = comment.id.value, failed = true))
        }
    }

    suspend fun postNewComment(
        type: ActivityType,
        text: String,
        promptId: Identifier<Prompt, UUID>,
    ): LocalComment? {
        try {
            val comment: LocalComment = remoteCreator
                .createNewLocalComment(type = type, commentText = text, promptGuid = promptId)
            // Posting runs in the background; the caller gets the local copy right away.
            scope.launch {
                retry(comment = comment, promptId = promptId)
            }
            return comment
        } catch (e: Throwable) {
            if (promptDetailLogger.isLoggable(LogLevel.ERROR)) {
                promptDetailLogger.log(LogLevel.ERROR, e, "Failed to create new local comment")
            }
        }
        return null
    }

    suspend fun resetCommentStatuses(
        promptId: Identifier<Prompt, UUID>,
    ) {
        try {
            // Passes the prompt's raw UUID. A store error is logged at ERROR level and not
            // rethrown.
            localStore.markCommentSent(promptId.value)
        } catch (e: Throwable) {
            if (promptDetailLogger.isLoggable(LogLevel.ERROR)) {
                promptDetailLogger.log(LogLevel.ERROR, e, "Failed to reset comment statuses for prompt $promptId")
            }
        }
    }
}
