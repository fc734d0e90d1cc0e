/*
 * Holds the meta block of a remote item in the shape of its JSON, so property names match the
 * snake_case keys exactly. Each action slot is nullable and may be absent. The identity, status,
 * importance, quick_responses, tags and props fields are non-null, so parsing fails when their
 * keys are missing.
 */
package com.brivotor.app.pelteren.model.remote

import com.brivotor.app.prompts.model.remote.dto.CommentRemoteDto
import com.brivotor.app.prompts.model.remote.dto.SlotRemoteDto
import com.brivotor.app.prompts.model.remote.dto.StatusRemoteDto
import com.brivotor.app.prompts.model.remote.dto.action.ActionRemoteDto
import com.brivotor.app.prompts.model.remote.dto.action.PauseActionRemoteDto
import com.brivotor.app.prompts.model.remote.dto.action.QuestionRemoteDto
import com.brivotor.app.prompts.model.remote.dto.action.ReadRemoteDto
import com.brivotor.app.prompts.model.remote.dto.action.SlotSelectionRemoteDto
import com.squareup.moshi.JsonClass
import java.util.UUID

/**
 * Marks the class for Moshi's adapter code generation; renaming a property changes the JSON key it
 * is bound to.
 */
@JsonClass(generateAdapter = true)
data class MetaRemoteDto(
    val id: UUID,
    val has_action: Boolean,
    val importance: String,
    val stacked_status: StatusRemoteDto,
    val card_comment: CommentRemoteDto?,
    val quick_responses: String,
    val archive: ActionRemoteDto?,
    val cancel: ActionRemoteDto?,
    val clear: ActionRemoteDto?,
    val complete: ActionRemoteDto?,
    val edit: ActionRemoteDto?,
    val nudge: ActionRemoteDto?,
    val pause: PauseActionRemoteDto?,
    val pin: ActionRemoteDto?,
    val question: QuestionRemoteDto?,
    val read: ReadRemoteDto?,
    val seen: ActionRemoteDto?,
    val select: SlotSelectionRemoteDto?,
    val sign: ActionRemoteDto?,
    val suggest_complete: ActionRemoteDto?,
    val slots: List<SlotRemoteDto>?,
    val related_connections: List<UUID>?,

    val tags: List<String>,
    val props: Map<String, String>,
)
