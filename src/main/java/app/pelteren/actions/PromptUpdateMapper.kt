/*
 * Converts server responses to prompt actions into a PromptLocalUpdates bundle for the local
 * store. The bundle holds an optional comment to insert, optional prompt field updates taken from
 * the response's meta block, and an optional replacement list of related connections. Comment
 * responses can fill all three, while plain update results never insert a comment. Action-shaped
 * meta fields are passed to PromptRemoteMapper.
 */
package app.pelteren.actions

import app.activity.Prompt
import app.comment.db.PromptLocalUpdates
import app.comment.db.UpdatePromptLocalDto
import app.dto.CommentLocalDto
import app.dto.CommentMetadataLocalDto
import app.dto.RelatedConnectionLocalDto
import app.dto.StatusLocalDto
import identifiers.Identifier
import app.local.dto.QuestionLocalDto
import app.local.dto.ReadLocalDto
import app.prompts.model.PromptRemoteMapper
import com.brivotor.app.pelteren.model.remote.MetaRemoteDto
import com.brivotor.app.pelteren.model.remote.PromptCommentUpdateRemoteDto
import com.brivotor.app.pelteren.model.remote.PromptUpdateResultRemoteDto
import java.util.UUID

class PromptUpdateMapper(
    private val mapper: PromptRemoteMapper,
) {
    fun mapCommentUpdate(
        rank: Int,
        remote: PromptCommentUpdateRemoteDto,
        promptId: Identifier<Prompt, UUID>,
    ): PromptLocalUpdates {
        // The comment is tied to promptId rather than to any id inside remote, the caller's rank
        // is stored unchanged, and metadata is copied only when present.
        val commentLocalDto = CommentLocalDto(
            remote.comment_id,
            promptId.value,
            remote.type,
            remote.text,
            remote.created,
            remote.sender,
            remote.target,
            remote.is_sender,
            remote.is_target,
            remote.edited,
            remote.editable_until,
            rank,
            remote.metadata?.let { metadata ->
                CommentMetadataLocalDto(
                    metadata.attachments,
                    metadata.attachmentsVersions,
                )
            },
        )
        // With no meta block, both the prompt update and the connections list come out null.
        val updatePromptLocalDto = remote.meta?.let(::mapMeta)
        val relatedConnectionLocalDtos = mapRelatedConnections(remote.meta)
        return PromptLocalUpdates(
            insertComment = commentLocalDto,
            updatePrompt = updatePromptLocalDto,
            replaceRelatedConnections = relatedConnectionLocalDtos,
        )
    }

    /**
     * Uses the same meta handling as mapCommentUpdate, but always leaves insertComment null.
     */
    fun mapUpdateResult(
        remote: PromptUpdateResultRemoteDto,
    ): PromptLocalUpdates {
        val updatePromptLocalDto = remote.meta?.let(::mapMeta)
        val relatedConnectionLocalDtos = mapRelatedConnections(remote.meta)
        return PromptLocalUpdates(
            insertComment = null,
            updatePrompt = updatePromptLocalDto,
            replaceRelatedConnections = relatedConnectionLocalDtos,
        )
    }

    /**
     * Returns null, not an empty list, when meta or its related_connections is missing. Each
     * connection is paired with meta.id, the same id used as the updated prompt's guid, so two
     * connections give two rows that share that id.
     */
    private fun mapRelatedConnections(meta: MetaRemoteDto?): List<RelatedConnectionLocalDto>? {
        if (meta == null) return null
        val relatedConnections = meta.related_connections ?: return null
        return relatedConnections.map { RelatedConnectionLocalDto(it, meta.id) }
    }

    private fun mapMeta(metaRemoteDto: MetaRemoteDto): UpdatePromptLocalDto {
        // The slot is looked up only when select.selected_guid is set. If slots is missing or
        // empty, or no slot matches the guid, the slot is null and both slot fields below stay
        // null. If several slots share the guid, the first one is used.
        val slot = metaRemoteDto.select?.selected_guid?.let { guid ->
            metaRemoteDto.slots?.takeIf { it.isNotEmpty() }?.find { it.slot_guid == guid }
        }
        // Each action field is null when meta lacks it. Pause alone goes through toPauseAction,
        // and the rest go through toAction. stacked_status is mapped with no null check, and a
        // missing read.unread_chat_comments becomes false.
        return UpdatePromptLocalDto(
            guid = metaRemoteDto.id,
            hasAction = metaRemoteDto.has_action,
            importance = metaRemoteDto.importance,
            status = metaRemoteDto.stacked_status.let { stackedStatus ->
                StatusLocalDto(
                    stackedStatus.transient_state,
                    stackedStatus.terminal_state,
                    stackedStatus.color_group,
                )
            },
            cardCommentGuid = metaRemoteDto.card_comment?.comment_id,
            quickResponses = metaRemoteDto.quick_responses,
            archive = metaRemoteDto.archive?.let(mapper::toAction),
            cancel = metaRemoteDto.cancel?.let(mapper::toAction),
            clear = metaRemoteDto.clear?.let(mapper::toAction),
            complete = metaRemoteDto.complete?.let(mapper::toAction),
            edit = metaRemoteDto.edit?.let(mapper::toAction),
            nudge = metaRemoteDto.nudge?.let(mapper::toAction),
            pause = metaRemoteDto.pause?.let(mapper::toPauseAction),
            pin = metaRemoteDto.pin?.let(mapper::toAction),
            question = metaRemoteDto.question?.let { question ->
                QuestionLocalDto(
                    question.active,
                    question.assigned,
                    question.by,
                )
            },
            read = metaRemoteDto.read?.let { read ->
                ReadLocalDto(
                    read.done,
                    read.can,
                    read.date,
                    read.by,
                    read.unread_chat_comments ?: false,
                )
            },
            seen = metaRemoteDto.seen?.let(mapper::toAction),
            sign = metaRemoteDto.sign?.let(mapper::toAction),
            suggestComplete = metaRemoteDto.suggest_complete?.let(mapper::toAction),
            selectedSlotStartTime = slot?.from,
            selectedSlotOffsetMinutes = slot?.offset,
            filterTags = metaRemoteDto.tags,
            sortingProperties = metaRemoteDto.props,
        )
    }
}
