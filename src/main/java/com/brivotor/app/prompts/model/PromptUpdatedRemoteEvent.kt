package com.brivotor.app.prompts.model

import com.squareup.moshi.JsonClass
import java.util.UUID

/**
 * Payload carrying only the GUID of the updated prompt.
 */
@JsonClass(generateAdapter = true)
data class PromptUpdatedRemoteEvent(
  val prompt_guid: UUID
) {
  /** The prompt's id, under the name the realtime handlers read. */
  val promptGuid: UUID get() = prompt_guid
}
