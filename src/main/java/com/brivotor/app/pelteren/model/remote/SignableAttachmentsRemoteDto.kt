/*
 * Lists attachments that can be signed, each identified by a required document UUID with an
 * optional signature mode.
 */
package com.brivotor.app.pelteren.model.remote

import com.squareup.moshi.JsonClass
import java.util.UUID

@JsonClass(generateAdapter = true)
data class SignableAttachmentsRemoteDto(
    val documents: List<DocumentSigning>,
) {
    @JsonClass(generateAdapter = true)
    data class DocumentSigning(
        val document_id: UUID,
        val signature_mode: String?,
    )
}
