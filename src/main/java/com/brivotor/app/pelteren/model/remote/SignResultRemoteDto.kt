/*
 * Result of a signing call: optional meta plus a job type and a UUID identifying a job.
 */
package com.brivotor.app.pelteren.model.remote

import com.squareup.moshi.JsonClass
import java.util.UUID

@JsonClass(generateAdapter = true)
data class SignResultRemoteDto(
    val meta: MetaRemoteDto?,
    val job_type: String?,
    val job_id: UUID?,
)
