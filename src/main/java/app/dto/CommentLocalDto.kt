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
data class CommentLocalDto(
    @JvmField
    val commentGuid: UUID,
    @JvmField
    val promptGuid: UUID,
    @JvmField
    val type: String,
    @JvmField
    val text: String?,
    @JvmField
    val createdAt: DateTime,
    @JvmField
    val senderGuid: UUID,
    @JvmField
    val targetGuid: UUID?,
    @JvmField
    val isSender: Boolean,
    @JvmField
    val isTarget: Boolean,
    @JvmField
    val edited: DateTime?,
    @JvmField
    val editableUntil: DateTime?,
    @JvmField
    val rank: Int,
    @JvmField
    val metadata: CommentMetadataLocalDto?,
)
