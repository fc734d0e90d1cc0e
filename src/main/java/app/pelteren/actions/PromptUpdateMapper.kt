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

/**
 * Converts server update payloads into the local database update bundle for a prompt.
 */
class PromptUpdateMapper(
    private val mapper: PromptRemoteMapper,
) {
    /**
     * The caller supplies rank, which is stored on the comment row as given.
     */
    fun mapCommentUpdate(
        rank: Int,
        remote: PromptCommentUpdateRemoteDto,
        promptId: Identifier<Prompt, UUID>,
    ): PromptLocalUpdates {
        val commentLocalDto = CommentLocalDto(
            remote.commentId,
            promptId.guid,
            remote.type,
            remote.text,
            remote.created,
            remote.sender,
            remote.target,
            remote.isSender,
            remote.isTarget,
            remote.edited,
            remote.editableUntil,
            rank,
            remote.metadata?.let { metadata ->
                CommentMetadataLocalDto(
                    metadata.attachments,
                    metadata.attachmentsVersions,
                )
            },
        )
        // Without meta, both the prompt update and related connections are null, leaving the
        // stored prompt unchanged.
        val updatePromptLocalDto = remote.meta?.let(::mapMeta)
        val relatedConnectionLocalDtos = mapRelatedConnections(remote.meta)
        return PromptLocalUpdates(
            comment = commentLocalDto,
            updatePromptDto = updatePromptLocalDto,
            relatedConnectionDtos = relatedConnectionLocalDtos,
        )
    }

    /**
     * Same as a comment update but carries no comment row.
     */
    fun mapUpdateResult(
        remote: PromptUpdateResultRemoteDto,
    ): PromptLocalUpdates {
        val updatePromptLocalDto = remote.meta?.let(::mapMeta)
        val relatedConnectionLocalDtos = mapRelatedConnections(remote.meta)
        return PromptLocalUpdates(
            comment = null,
            updatePromptDto = updatePromptLocalDto,
            relatedConnectionDtos = relatedConnectionLocalDtos,
        )
    }

    /**
     * Null (not empty) is returned when meta or its connection list is absent, distinguishing "no
     * data" from "no connections".
     */
    private fun mapRelatedConnections(meta: MetaRemoteDto?): List<RelatedConnectionLocalDto>? {
        if (meta == null) return null
        val relatedConnections = meta.relatedConnections ?: return null
        // Every connection is tagged with the prompt id from meta.
        return relatedConnections.map { RelatedConnectionLocalDto(it, meta.id) }
    }

    private fun mapMeta(metaRemoteDto: MetaRemoteDto): UpdatePromptLocalDto {
        // The selected slot is resolved only when a selection exists and slots are non-empty; a
        // selected guid with no matching slot yields null start time and offset.
        val slot = metaRemoteDto.select?.selectedGuid?.let { guid ->
            metaRemoteDto.slots?.takeIf { it.isNotEmpty() }?.find { it.slotGuid == guid }
        }
        // Each optional action stays null when the server omits it, so absent actions are stored
        // as unavailable.
        return UpdatePromptLocalDto(
            guid = metaRemoteDto.id,
            hasAction = metaRemoteDto.hasAction,
            importance = metaRemoteDto.importance,
            status = metaRemoteDto.stackedStatus.let { stackedStatus ->
                StatusLocalDto(
                    stackedStatus.transientState,
                    stackedStatus.terminalState,
                    stackedStatus.colorGroup,
                )
            },
            cardCommentGuid = metaRemoteDto.cardComment?.commentId,
            quickResponses = metaRemoteDto.quickResponses,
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
                    question.allowed,
                    question.answered,
                    question.commentGuid,
                )
            },
            read = metaRemoteDto.read?.let { read ->
                ReadLocalDto(
                    read.allowed,
                    read.read,
                    read.readAt,
                    read.commentGuid,
                    read.confirmed ?: false,
                )
            },
            seen = metaRemoteDto.seen?.let(mapper::toAction),
            sign = metaRemoteDto.sign?.let(mapper::toAction),
            suggestComplete = metaRemoteDto.suggestComplete?.let(mapper::toAction),
            selectedSlotStartTime = slot?.from,
            selectedSlotOffsetMinutes = slot?.offset,
            filterTags = metaRemoteDto.tags,
            sortingProperties = metaRemoteDto.props,
        )
    }
}
