/*
 * Sets up the document-creation view model from the first configuration the view model emits, and
 * does nothing if that configuration is null. An existing document is put into the document state,
 * and the upload status is set to idle. A new local file becomes an upload request, uploaded in a
 * coroutine on the view model's scope, so this call does not wait for it. The connection, project
 * and tag flows are then loaded by the configured ids, but only where they are still null.
 */
package com.brivotor.app.documents.ui.create

import androidx.lifecycle.viewModelScope
import com.brivotor.app.documents.ui.create.DocumentCreationConfiguration.DocumentInput
import com.brivotor.app.documents.ui.create.DocumentCreationConfiguration.DocumentInput.ExistingDocument
import com.brivotor.app.documents.ui.create.DocumentCreationConfiguration.DocumentInput.NewDocument
import app.connections.model.Connection
import app.documents.model.DocumentUploadRequest
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import app.prompt.creation.LocalDocument
import app.projects.Project
import app.tags.flow.Tag
import app.toolbar.uploadNewDocument

internal class ApplyInitialConfiguration(
    private val outputs: DocumentCreationViewModel,
) {

  suspend operator fun invoke(coroutineScope: CoroutineScope) {
    // first() suspends until the configuration flow emits; a null value ends the call before any
    // state is touched.
    val configuration: DocumentCreationConfiguration =
        outputs.configurationFlow.first() ?: return

    when (val input: DocumentInput = configuration.input) {
      is ExistingDocument -> {
        outputs.document.update { document ->
          // initialize document with uploaded one
          outputs.documentProvider.take<app.documents.model.Document>(input.documentToken)
            ?: outputs.documentService.findDocumentSummary(input.id)
        }
        // Its upload is over: save goes ahead once a title and a relation are set.
        outputs.inputs.setUploadStatus(app.connectiondetail.documents2.UploadState.Idle)
      }
      is NewDocument -> {
        val local: LocalDocument = input.local
        val documentName = local.name
        val originalFile = local.file
        // File.extension is the text after the last dot, so the name "Invoice" with the file
        // "scan.pdf" gives "Invoice.pdf", and a file with no dot gives "Invoice.".
        val documentTitle = "${documentName}.${originalFile.extension}"

        val documentUploadRequest =
            DocumentUploadRequest(
                mimeType = local.mimeType,
                file = originalFile,
                filename = documentTitle)

        outputs.viewModelScope.launch {
          outputs.uploadNewDocument(documentUploadRequest)
        }
      }
    }

    // The elvis keeps any list already in the flow, so the repository is queried only while the
    // value is null and a second call does not overwrite it.
    outputs.documentFlowConnections.let { flow: MutableStateFlow<List<Connection>?> ->
      flow.update { connections ->
        connections ?: outputs.connectionsRepository.getConnections(configuration.connectionIds)
      }
    }

    outputs.projectsFlow.let { flow: MutableStateFlow<List<Project>?> ->
      flow.update { projects ->
        projects ?: outputs.projectRepository.findProjects(configuration.projectIds)
      }
    }

    outputs.tagsFlow.let { flow: MutableStateFlow<List<Tag>?> ->
      flow.update { tags -> tags ?: outputs.tagRepository.findTags(configuration.tagIds) }
    }
  }
}
