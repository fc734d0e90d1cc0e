/*
 * Describes the JSON shape of a prompt, its nested participants and currency, for Moshi's
 * generated adapters to read and write. Property names are snake_case so they match the JSON keys
 * directly. UUID and Instant values need adapters registered on the Moshi instance, because Moshi
 * has no built-in ones for them.
 */
package com.brivotor.app.prompts.model.remote.dto

import com.brivotor.app.prompts.model.remote.dto.action.ActionRemoteDto
import com.brivotor.app.prompts.model.remote.dto.action.PauseActionRemoteDto
import com.brivotor.app.prompts.model.remote.dto.action.QuestionRemoteDto
import com.brivotor.app.prompts.model.remote.dto.action.ReadRemoteDto
import com.brivotor.app.prompts.model.remote.dto.action.SlotSelectionRemoteDto
import com.brivotor.app.tags.model.remote.TagRemoteDto
import com.squareup.moshi.JsonClass
import org.threeten.bp.Instant
import java.util.UUID

/**
 * If a non-null property such as id, title or props is missing or null in the JSON, the generated
 * adapter throws JsonDataException. The nullable properties, including every action field from
 * archive to suggest_complete, simply become null. Nested DTOs are parsed by their own adapters.
 */
@JsonClass(generateAdapter = true)
data class PromptRemoteDto(
    val id: UUID,
    val type: String,
    val title: String,
    val participants: List<Participant>,
    val removed_participants: List<Participant>?,
    val assignable: Boolean,
    val has_action: Boolean,
    val is_visible_to_team: Boolean,
    val created: Instant,
    val due_date: Instant?,
    val last_activity: Instant?,
    val importance: String,
    val stacked_status: StatusRemoteDto,
    val comments: List<CommentRemoteDto>,
    val card_comment: CommentRemoteDto?,
    val quick_responses: String,
    val archive: ActionRemoteDto?,
    val attach: ActionRemoteDto?,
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
    val amount: Float?,
    val currency: Currency?,
    val slots: List<SlotRemoteDto>?,
    val attachments: List<AttachmentRemoteDto>?,
    val related_connections: List<UUID>?,
    val related_tags: List<TagRemoteDto>?,
    val tags: List<String>,
    val props: Map<String, String>
) {
    /**
     * Each entry in both participants and removed_participants uses this type. Email, avatar and
     * initials are required, while the name fields, is_signed and last_read may be absent.
     */
    @JsonClass(generateAdapter = true)
    data class Participant(
        val participant_guid: UUID,
        val is_assignee: Boolean,
        val is_recipient: Boolean,
        val is_sender: Boolean,
        val email_address: String,
        val avatar: String,
        val initials: String,
        val display_name: String?,
        val first_name: String?,
        val last_name: String?,
        val is_signed: Boolean?,
        val last_read: Instant?
    )

    /**
     * Both code and symbol must be present whenever a currency object appears, but the prompt's
     * currency property may itself be null.
     */
    @JsonClass(generateAdapter = true)
    data class Currency(
        val code: String,
        val symbol: String
    )
}
