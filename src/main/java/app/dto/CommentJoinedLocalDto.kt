package app.dto

import app.activity.ActivityType
import app.activity.Attachment
import app.activity.Comment
import app.activity.CommentMetadata
import app.data.DataStoreConstants
import app.logging3.debug
import identifiers.Identifier
import app.model.user.User
import app.model.user.UserLocalDto
import app.documents.model.DocumentVersion
import java.util.UUID

/**
 * Represents a comment along with the sender and (optional) target
 * user details
 *
 * @param comment [CommentLocalDto]
 * @param sender Optional [UserLocalDto] for [CommentLocalDto.senderGuid]
 * @param target Optional [UserLocalDto] for [CommentLocalDto.targetGuid]
 */
data class CommentJoinedLocalDto(
    @JvmField
    val comment: CommentLocalDto,
    @JvmField
    val sender: UserLocalDto?,
    @JvmField
    val target: UserLocalDto?,
) {
    /**
     * Returns a domain [Comment] object from the current [CommentJoinedLocalDto]
     * instance, provided that the value contained in [CommentLocalDto.type] corresponds
     * to a domain [ActivityType] instance
     */
    fun toDomainComment(): Comment? {
        // An unrecognised type label logs a debug message and yields null, so callers must skip
        // such comments.
        val type = comment.type.let { type ->
            ActivityType.fromLabel(type)
        } ?: return null.also {
            DataStoreConstants.logger.debug { "[UNRECOGNISED] Unrecognised comment type: ${comment.type}" }
        }
        // Missing sender or target users fall back to an "Unknown" placeholder user built from the
        // stored guid.
        return Comment(
            id = comment.commentGuid.let(::Identifier),
            type = type,
            createdAt = comment.createdAt,
            sender = sender?.run(UserLocalDto::toUser)
                ?: User(comment.senderGuid.let(::Identifier), "Unknown", "Unknown", null, "U", "", null, false, false, false, false),
            target = comment.targetGuid?.let { targetHash ->
                target?.run(UserLocalDto::toUser)
                    ?: User(targetHash.let(::Identifier), "Unknown", "Unknown", null, "U", "", null, false, false, false, false)
            },
            isSender = comment.isSender,
            isTarget = comment.isTarget,
            edited = comment.edited,
            editableUntil = comment.editableUntil,
            text = comment.text,
            metadata = comment.metadata?.let { metadata ->
                // Each attachment is paired with the version the comment refers to
                CommentMetadata(
                    metadata.attachmentGuids.orEmpty()
                        .zip(metadata.attachmentVersionGuids.orEmpty()) { attachment, version -> Identifier<Attachment, UUID>(attachment) to Identifier<DocumentVersion, UUID>(version) },
                )
            },
        )
    }
}
