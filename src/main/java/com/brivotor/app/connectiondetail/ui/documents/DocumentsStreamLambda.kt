/*
 * Replaces the view model's pending documents with the given list.
 */
package com.brivotor.app.connectiondetail.ui.documents

import app.documents.model.Document

private suspend fun ConnectionDocumentsViewModel.storeDocuments(documents: List<Document>) {
  pendingDocuments = documents
}
