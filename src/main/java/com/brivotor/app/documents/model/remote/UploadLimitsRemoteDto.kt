/*
 * Three required upload limits: a long size, a list of extension strings and an int attachment
 * count.
 */
package com.brivotor.app.documents.model.remote

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UploadLimitsRemoteDto(
  val max_size: Long,
  val allowed_extensions: List<String>,
  val max_attachments: Int
)
