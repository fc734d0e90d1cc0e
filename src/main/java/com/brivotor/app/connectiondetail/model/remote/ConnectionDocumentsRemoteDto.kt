/*
 * Moshi-mapped body holding a connection's document versions; parsing fails when the list is
 * absent.
 */
package com.brivotor.app.connectiondetail.model.remote

import com.brivotor.app.documents.model.remote.DocumentVersionRemoteDto
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public data class ConnectionDocumentsRemoteDto(
    val documents: List<DocumentVersionRemoteDto>,
)
