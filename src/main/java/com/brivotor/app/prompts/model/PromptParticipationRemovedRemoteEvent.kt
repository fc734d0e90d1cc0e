package com.brivotor.app.prompts.model

import com.squareup.moshi.JsonClass
import java.util.UUID

/**
 * Payload carrying only the GUID of the prompt whose participation was removed.
 */
@JsonClass(generateAdapter = true)
data class PromptParticipationRemovedRemoteEvent(
  val prompt_guid: UUID
) {
  /** The prompt's id, under the name the realtime handlers read. */
  val promptGuid: UUID get() = prompt_guid
}
