/*
 * Event payload with an optional failure flag, job type and job UUID; every field is nullable.
 */
package com.brivotor.app.pelteren.model.remote

import com.squareup.moshi.JsonClass
import java.util.UUID

@JsonClass(generateAdapter = true)
data class SigningJobCompletedRemoteEvent(
    val has_failed: Boolean?,
    val job_type: String?,
    val job_id: UUID?,
)
