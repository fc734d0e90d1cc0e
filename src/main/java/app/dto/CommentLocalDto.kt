package app.dto

import time.DateTime
import java.util.UUID

/**
 * Represents a comment related to a [PromptLocalDto]
 *
 * @param commentGuid of the comment
 * @param promptGuid of the related prompt
 * @param type Raw comment type, resolved through [ActivityType.fromLabelOrNull]
 * @param text Optional comment text
 * @param createdAt [DateTime] of creation
 * @param senderGuid of the sender
 * @param targetGuid Optional guid of the target user
 * @param isSender Sender flag of the comment
 * @param isTarget Target flag of the comment
 * @param edited Optional [DateTime] of the last edit
 * @param editableUntil Optional [DateTime] until which the comment can be edited
 * @param rank Integer ranking used to order comments
 * @param metadata Optional [CommentMetadataLocalDto]
 */
internal data class CommentLocalDto(
    val commentGuid: UUID,
    val promptGuid: UUID,
    val type: String,
    val text: String?,
    val createdAt: DateTime,
    val senderGuid: UUID,
    val targetGuid: UUID?,
    val isSender: Boolean,
    val isTarget: Boolean,
    val edited: DateTime?,
    val editableUntil: DateTime?,
    val rank: Int,
    val metadata: CommentMetadataLocalDto?,
)
