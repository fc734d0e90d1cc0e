/*
 * Combines a prompt with its joined participants, an optional card comment and related tags. Both
 * lists are non-null, so an empty list stands for none.
 */
package app.dto

import app.model.tag.TagLocalDto

data class PromptJoinedLocalDto(
    @JvmField
    val prompt: PromptLocalDto,
    @JvmField
    val participants: List<ParticipantJoinedLocalDto>,
    @JvmField
    val cardComment: CommentJoinedLocalDto?,
    @JvmField
    val relatedTags: List<TagLocalDto>,
)
