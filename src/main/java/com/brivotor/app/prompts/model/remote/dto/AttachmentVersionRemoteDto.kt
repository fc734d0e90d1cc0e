/*
 * Holds one attachment version as sent by the server and exposes its extension and MIME type
 * through FileInfo. The identity, owner, date, name and size fields are required, and the signing
 * flags are optional.
 */
package com.brivotor.app.prompts.model.remote.dto

import com.squareup.moshi.JsonClass
import files.FileInfo
import java.util.UUID
import time.DateTime

@JsonClass(generateAdapter = true)
data class AttachmentVersionRemoteDto(
    val attachment_id: UUID,
    val version_id: UUID,
    val date_added: DateTime,
    val user_id: UUID,
    val document_id: UUID,
    val file_name: String,
    val file_core: String,
    val file_ext: String,
    val length: Long,
    val mime_type: String?,
    val signature_configured: Boolean?,
    val signed: Boolean?
) : FileInfo {

  override fun extension(): String {
    // removePrefix drops at most one leading dot: ".pdf" and "pdf" both give "pdf", while "..x"
    // gives ".x".
    return file_ext.removePrefix(".")
  }

  override fun mimeType(): String? {
    return mime_type
  }
}
