/*
 * Turns a configuration, a document list, the ids being downloaded and a search term into screen
 * view data. The class is itself a suspend function of those four inputs, so it can be passed
 * wherever such a function is expected. The non-suspending viewData filters the documents, builds
 * cells through the repository and chooses an empty-state message.
 */
package com.brivotor.app.connectiondetail.ui.documents

import com.brivotor.android.getbusy.R
import app.documents.model.Document
import app.connectiondetail.documents.ConnectionDocumentsViewData
import app.tags2.TagAggregator
import java.util.UUID

/** Maps connection + documents context to screen view data. */
internal class ViewDataMapper(private val dependencies: ConnectionDocumentsDependencies) :
  suspend (ConnectionDocumentsViewModel.Configuration, List<Document>, Set<UUID>, String) -> ConnectionDocumentsViewData {
  /** [viewData] as the combined list stream calls it. */
  override suspend fun invoke(
    configuration: ConnectionDocumentsViewModel.Configuration,
    documents: List<Document>,
    ongoingDownloads: Set<UUID>,
    searchTerm: String,
  ): ConnectionDocumentsViewData = viewData(configuration, documents, ongoingDownloads, searchTerm)

  fun viewData(
    configuration: ConnectionDocumentsViewModel.Configuration,
    documents: List<Document>,
    ongoingDownloads: Set<UUID>,
    searchTerm: String,
  ): ConnectionDocumentsViewData {
    // With an empty term, every document is kept. Otherwise a document stays if its content type,
    // latest metadata or checksum contains the term, ignoring case. For example, the term "pdf"
    // keeps a document whose content type is "application/PDF".
    val filteredDocuments =
      if (searchTerm.isEmpty()) {
        documents
      } else {
        documents.filter { document ->
          document.contentType.contains(searchTerm, ignoreCase = true) ||
            document.mostRecent.metadata.contains(searchTerm, ignoreCase = true) ||
            document.checksum.contains(searchTerm, ignoreCase = true)
        }
      }
    val cells =
      dependencies.documentsRepository.buildCells(
        documents = filteredDocuments,
        downloadingDocumentIds = ongoingDownloads,
      )

    // No message is shown when any document survives filtering. If a search removed every
    // document, the search message is used. Otherwise, for an empty list with no term, the general
    // empty message is used.
    val emptyState =
      when {
        filteredDocuments.isNotEmpty() -> null
        searchTerm.isNotEmpty() -> {
          dependencies.featureFlags.getString(R.string.search_empty_state)
        }
        else -> dependencies.featureFlags.getString(R.string.connection_documents_empty_state)
      }

    // Search visibility uses the unfiltered list, so the search field stays visible while a search
    // matches nothing. Filters show only with no active search, and only when countTagsIgnoring
    // returns something for all documents given the hierarchy's tag ids. Those ids are empty when
    // there is no hierarchy.
    return ConnectionDocumentsViewData(
      emptyStateMessage = emptyState,
      cells = cells,
      isSearchVisible = documents.isNotEmpty(),
      isFiltersVisible =
        searchTerm.isEmpty() &&
          configuration.tagHierarchy
            ?.allTagIds()
            .orEmpty()
            .let { ids ->
              TagAggregator.countTagsIgnoring(tagIds = ids, documents = documents).isNotEmpty()
            },
    )
  }
}
