/*
 * Groups a prompt with participants, an optional card comment, related tags, attachment versions,
 * comments and related connections, combining what the attachment and comment bundles carry, as
 * Java-visible fields.
 */
package app.dto

import app.model.tag.TagLocalDto

data class PromptWithDetailLocalDto(
    @JvmField
    val prompt: PromptLocalDto,
    @JvmField
    val participants: List<ParticipantJoinedLocalDto>,
    @JvmField
    val cardComment: CommentJoinedLocalDto?,
    @JvmField
    val relatedTags: List<TagLocalDto>,
    @JvmField
    val attachmentVersions: List<AttachmentVersionWithDocumentLocalDto>,
    @JvmField
    val comments: List<CommentJoinedLocalDto>,
    @JvmField
    val relatedConnections: List<RelatedConnectionLocalDto>
)
