/*
 * Removes one relation from a document. The kind of relation key picks which id list is filtered:
 * connection ids, project ids or explicit tag ids. The remaining ids go into an update request
 * that is passed to inputs.updateDocumentAfterRemoval, and isLoading is set to false only after
 * that call returns, whichever branch ran.
 */
package com.brivotor.app.documents.ui.detail

import app.documents.model.DocumentRelationKey
import app.documents.model.DocumentWithVersions
import com.brivotor.app.documents.model.remote.DocumentDetailsRequestRemoteDto

/**
 * Sends an update of the document without the removed relation, then clears the loading flag.
 */
internal suspend fun DocumentDetailViewModel.onRelationRemoved(
    relation: DocumentRelationKey,
    details: DocumentWithVersions
) {
    val document = details.document
    when (relation) {
        is DocumentRelationKey.ConnectionKey -> {
            // filterNot drops every id equal to the removed one; if the id is absent, the
            // unchanged list is still sent as a request.
            val ids = document.connectionIds.filterNot { it == relation.id }
            val request = DocumentDetailsRequestRemoteDto.RequestFactory.fromDocumentWithConnections(document, ids)
            inputs.updateDocumentAfterRemoval(request)
        }
        is DocumentRelationKey.ProjectKey -> {
            val ids = document.projectIds.filterNot { it == relation.id }
            val request = DocumentDetailsRequestRemoteDto.RequestFactory.fromDocumentWithProjects(document, ids)
            inputs.updateDocumentAfterRemoval(request)
        }
        is DocumentRelationKey.TagKey -> {
            // Only explicit tags feed this request; implicit tags are not part of it.
            val tagIds = document.explicitTags.map { it.tagId }.filterNot { it == relation.id }
            val request = DocumentDetailsRequestRemoteDto.RequestFactory.fromDocumentWithTags(document, tagIds)
            inputs.updateDocumentAfterRemoval(request)
        }
    }
    isLoading.value = false
}
