/*
 * Holds read state for JSON: done and can are required, while date, by and unread_chat_comments
 * may be null.
 */
package com.brivotor.app.prompts.model.remote.dto.action

import java.util.UUID
import org.threeten.bp.Instant
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ReadRemoteDto(
    val done: Boolean,
    val can: Boolean,
    val date: Instant?,
    val by: UUID?,
    val unread_chat_comments: Boolean?
)
