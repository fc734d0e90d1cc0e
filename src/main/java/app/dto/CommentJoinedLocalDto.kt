package app.dto

import app.activity.ActivityType
import app.activity.Attachment
import app.activity.Comment
import app.activity.CommentMetadata
import app.constants.PromptsHolder
import app.logging3.debug
import app.documents.model.DocumentVersion
import identifiers.Identifier
import java.util.UUID
import app.model.user.User
import app.model.user.UserLocalDto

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
            PromptsHolder.logger.debug { "[UNRECOGNISED] Unrecognised comment type: ${comment.type}" }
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
                // Each attachment is paired with its attachment version
                CommentMetadata(
                    (metadata.attachmentGuids ?: emptyList()).zip(metadata.attachmentVersionGuids ?: emptyList())
                        { attachment, version -> Identifier<Attachment, UUID>(attachment) to Identifier<DocumentVersion, UUID>(version) },
                )
            },
        )
    }
}
