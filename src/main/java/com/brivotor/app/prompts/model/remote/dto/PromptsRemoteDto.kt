/*
 * Wraps the list of PromptRemoteDto found under the JSON key "prompts".
 */
package com.brivotor.app.prompts.model.remote.dto

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PromptsRemoteDto(
    val prompts: List<PromptRemoteDto>
)
