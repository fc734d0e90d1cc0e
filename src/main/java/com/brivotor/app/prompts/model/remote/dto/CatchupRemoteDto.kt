/*
 * Wraps the list of prompts that the server returns under a required prompts key.
 */
package com.brivotor.app.prompts.model.remote.dto

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CatchupRemoteDto(val prompts: List<PromptRemoteDto>)
