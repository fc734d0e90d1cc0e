/*
 * Turns each one-shot event from the project detail view model into an activity launch. It opens
 * either a document creation screen preloaded with an existing document and tied to this project,
 * or a document detail screen. ObserveViewModelCoroutine feeds events here while the activity is
 * started.
 */
package com.brivotor.app.projects.ui.detail

import android.content.Intent
import com.brivotor.app.documents.ui.create.DocumentCreationActivity
import com.brivotor.app.documents.ui.create.DocumentCreationConfiguration
import com.brivotor.app.documents.ui.detail.DocumentDetailActivity
import app.util.putUuidExtra

internal class HandleEventFunction(private val activity: ProjectDetailActivity) : suspend (ProjectDetailEvent) -> Unit {
  override suspend fun invoke(event: ProjectDetailEvent) {
    when (event) {
      is ProjectDetailEvent.LaunchDocumentCreation -> {
        // The new document is linked only to the project from the launching intent, with no
        // connections or tags.
        DocumentCreationActivity.start(
          activity,
          DocumentCreationConfiguration(
            input = DocumentCreationConfiguration.DocumentInput.ExistingDocument(event.documentId, event.documentToken),
            connectionIds = emptyList(),
            projectIds = listOf(activity.intentProjectId),
            tagIds = emptyList(),
          ),
        )
      }
      is ProjectDetailEvent.LaunchDocumentDetail -> {
        val intent = Intent(activity, DocumentDetailActivity::class.java).apply {
          putUuidExtra("documentId", event.documentId)
        }
        activity.startActivity(intent)
      }
    }
  }
}
