/*
 * Defines the navigation events the documents screen emits: opening one document's detail, or
 * starting document creation from an existing document with its tag ids and a token that defaults
 * to a fixed key.
 */
package com.brivotor.app.connectiondetail.ui.documents

import identifiers.Identifier
import app.documents.model.Document
import app.tags.flow.Tag
import java.util.UUID

sealed class ConnectionDocumentsEvent {
    data class LaunchDocumentDetail(val documentId: Identifier<Document, UUID>) : ConnectionDocumentsEvent()

    data class LaunchDocumentCreation(
        val documentId: Identifier<Document, UUID>,
        val tagIds: List<Identifier<Tag, UUID>>,
        val documentToken: String = "connectionDocumentsUploadedDocument",
    ) : ConnectionDocumentsEvent()
}
