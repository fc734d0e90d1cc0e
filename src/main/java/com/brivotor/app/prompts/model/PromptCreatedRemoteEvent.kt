package com.brivotor.app.prompts.model

import com.squareup.moshi.JsonClass
import java.util.UUID

/**
 * Payload carrying only the GUID of the created prompt; the property name matches the JSON key
 * directly.
 */
@JsonClass(generateAdapter = true)
data class PromptCreatedRemoteEvent(
  val prompt_guid: UUID
) {
  /** The prompt's id, under the name the realtime handlers read. */
  val promptGuid: UUID get() = prompt_guid
}
