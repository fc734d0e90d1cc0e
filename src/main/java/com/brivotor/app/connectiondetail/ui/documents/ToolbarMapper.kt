/*
 * Builds toolbar data for a connection. The title is the label of the current tag found in the
 * configured hierarchy among the given tags, and falls back to a string resource when there is no
 * hierarchy or no match. The create action is turned off for person connections.
 */
package com.brivotor.app.connectiondetail.ui.documents

import com.brivotor.android.getbusy.R
import app.connections.model.Connection
import app.tags.flow.Tag
import app.connectiondetail.documents.ToolbarViewData

/** Maps connection + tag context to toolbar view data. */
internal class ToolbarMapper(private val dependencies: ConnectionDocumentsDependencies) {
  fun mapToolbar(
    configuration: ConnectionDocumentsViewModel.Configuration,
    connection: Connection,
    allTags: List<Tag>,
  ): ToolbarViewData {
    val titleText =
      configuration.tagHierarchy?.findCurrentTag(allTags)?.label
        ?: dependencies.featureFlags.getString(R.string.connection_documents_title)
    return ToolbarViewData(
      title = titleText,
      isCreateActionEnabled = !connection.isPerson,
    )
  }
}
