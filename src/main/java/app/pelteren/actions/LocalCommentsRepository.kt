/*
 * Keeps a prompt's on-device comment data: new outgoing comments, a single draft text, and a live
 * flow of pending comments. Rows are read and written through CommentLocalDataSource. This class
 * turns those rows into LocalComment values by resolving the stored type label back to an
 * ActivityType.
 */
package app.pelteren.actions

import app.time.Clock as t1_2
import app.activity.ActivityType
import app.activity.Comment
import app.activity.Prompt
import app.comment.db.CommentLocalDataSource
import app.comment.db.LocalCommentLocalDto
import app.comment.db.DeleteLocalCommentLocalDto
import kotlinx.coroutines.flow.Flow
import identifiers.Identifier
import app.comment.db.DraftCommentLocalDto
import app.time.Clock as DateTimeProvider
import java.util.UUID

class LocalCommentsRepository(
    private val dao: CommentLocalDataSource,
    dateTimeProvider: t1_2,
) {
    /**
     * Both import aliases name app.time.Clock, so this field holds the constructor argument
     * unchanged.
     */
    private val dateTimeProvider: DateTimeProvider = dateTimeProvider

    suspend fun createNewLocalComment(
        type: ActivityType,
        commentText: String,
        promptGuid: Identifier<Prompt, UUID>,
    ): LocalComment {
        // A new row gets a random GUID, the clock's current time, failed set to false, and the
        // type stored as its label.
        val localCommentDto = LocalCommentLocalDto(
            UUID.randomUUID(),
            promptGuid.value,
            commentText,
            type.label,
            dateTimeProvider.now(),
            false,
        )
        dao.insertComment(localCommentDto)
        // The result is built from the inserted DTO rather than read back, so it matches exactly
        // what was passed to insertComment.
        return LocalComment(
            Identifier(localCommentDto.commentGuid),
            type,
            localCommentDto.createdAt,
            localCommentDto.commentText,
            localCommentDto.failed,
        )
    }

    /**
     * Returns null when the data source has no draft row for this prompt.
     */
    suspend fun findDraftComment(promptGuid: Identifier<Prompt, UUID>): String? {
        return dao.getComment(promptGuid.value)?.commentText
    }

    /** Keeps [text] as the prompt's unsent comment draft, replacing an earlier one. */
    suspend fun storeDraftComment(promptGuid: Identifier<Prompt, UUID>, text: String) {
        dao.saveDraftComment(DraftCommentLocalDto(promptGuid.value, text))
    }

    suspend fun getLocalComment(localCommentGuid: Identifier<Comment, UUID>): LocalComment? {
        val localCommentDto = dao.getLocalComment(localCommentGuid.value) ?: return null
        // A row whose label no longer maps to an ActivityType is treated as missing, so the caller
        // gets null.
        val type = ActivityType.Lookup.fromLabel(localCommentDto.type) ?: return null
        return LocalComment(
            Identifier(localCommentDto.commentGuid),
            type,
            localCommentDto.createdAt,
            localCommentDto.commentText,
            localCommentDto.failed,
        )
    }

    /**
     * The prompt's comments not sent yet, again whenever they change.
     */
    fun getLocalCommentsFlow(promptGuid: Identifier<Prompt, UUID>): Flow<List<LocalComment>> =
        LocalCommentsFlow(dao.observeComments(promptGuid.value))

    suspend fun delete(localCommentGuid: Identifier<Comment, UUID>) =
        dao.deleteLocalComment(DeleteLocalCommentLocalDto(commentGuid = localCommentGuid.value))
}
