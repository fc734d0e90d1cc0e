/*
 * A sealed set of two events: one carries a document id, and the other carries a document id, tag
 * ids and a token.
 */
package com.brivotor.app.projects.ui.documents

import app.documents.model.Document
import identifiers.Identifier
import app.tags.flow.Tag
import java.util.UUID

sealed class ProjectDocumentsEvent {
    data class LaunchDocumentDetail(val documentId: Identifier<Document, UUID>): ProjectDocumentsEvent()
    /**
     * documentToken falls back to a fixed string when the caller omits it.
     */
    data class LaunchDocumentCreation(
        val documentId: Identifier<Document, UUID>,
        val tagIds: List<Identifier<Tag, UUID>>,
        val documentToken: String = "projectDocumentsUploadedDocument"
    ): ProjectDocumentsEvent()
}
