/*
 * Groups a prompt with its participants, an optional card comment, related tags and attachment
 * versions with their documents, as fields Java reads directly.
 */
package app.dto

import app.model.tag.TagLocalDto

data class PromptWithAttachmentsLocalDto(
    @JvmField
    val prompt: PromptLocalDto,
    @JvmField
    val participants: List<ParticipantJoinedLocalDto>,
    @JvmField
    val cardComment: CommentJoinedLocalDto?,
    @JvmField
    val relatedTags: List<TagLocalDto>,
    @JvmField
    val attachmentVersions: List<AttachmentVersionWithDocumentLocalDto>
)
