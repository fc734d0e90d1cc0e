/*
 * Request body carrying an optional due date as an Instant.
 */
package com.brivotor.app.pelteren.model.remote

import com.squareup.moshi.JsonClass
import org.threeten.bp.Instant

@JsonClass(generateAdapter = true)
data class DueDateRequestRemoteDto(
    val due_date: Instant?
)
