/*
 * Runs the document detail screen: it loads a document's details and versions, uploads new files
 * as versions, opens versions and edits the document's relations. Callers set configurationState
 * to the document's id, which drives the lazily built Outputs.documentDetails stream. Screen
 * actions go through Inputs, which read the cached documentDetails and write the shared flows
 * isLoading, alertState and pendingAction. The screen observes these flows and reports back
 * through consumeEvent and onAlertDismissed. File uploads from the DocumentFileStore callbacks all
 * pass through launchFlow, which routes progress, errors and completion to separate handlers.
 */
package com.brivotor.app.documents.ui.detail

import app.logging3.log
import app.logging3.isEnabled
import android.net.Uri
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.brivotor.android.getbusy.R
import app.alert.AlertViewData
import app.attachments.FileOpener
import app.attachments.MimeType
import app.connections.model.ConnectionsRepository
import app.connectiondetail.documents2.UploadState
import app.coroutines.createDefaultFlow
import app.data.ShortFileSizeFormatter
import app.documents.DocumentsLoggers
import app.documents.detail.DocumentDescriptionFormatter
import app.documents.detail.DocumentDetailViewData
import app.documents.detail.DocumentRelationsFlatMapLambda
import app.documents.detail.DocumentUploadProcessor
import app.documents.detail.UploadErrorHandler
import app.documents.detail.UploadFileFlow
import app.documents.detail.UploadProgressCollector
import app.documents.model.Document
import app.documents.model.DocumentWithVersions
import app.documents.model.DocumentsRepository
import app.documents.model.DocumentRelationKey
import app.connectiondetail.documents2.DocumentVersionCellViewData
import com.brivotor.app.documents.model.remote.DocumentDetailsRequestRemoteDto
import app.documents.titles.DocumentFileStore
import app.documents.titles.DocumentTitle
import app.entitlements.benefit.EntitlementsRepository
import app.entitlements.subscriptions.UpgradeDialogLauncher
import identifiers.Identifier
import app.logging3.LogLevel
import app.navigation.state.TokenStore
import app.dto.isConnectivityError
import app.projects.ProjectRepository
import app.resources2.ResourceProvider
import app.util.logConnectivityError
import app.views.ViewState
import java.io.File
import java.util.UUID
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.transformLatest
import app.documents.model.DocumentUploadResult
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

/**
 * Also serves as the DocumentFileStore for picked or captured files, so uploads start here rather
 * than in the screen.
 */
class DocumentDetailViewModel
    constructor(
        internal val documentRepository: DocumentsRepository,
        internal val relationsRepository: ConnectionsRepository,
        internal val projectRepository: ProjectRepository,
        private val entitlementsRepository: EntitlementsRepository,
        private val fileDownloader: DocumentUploadProcessor,
        internal val descriptionFormatter: DocumentDescriptionFormatter,
        private val eventTracker: UpgradeDialogLauncher,
        internal val fileOpener: FileOpener,
        internal val stringProvider: ResourceProvider,
        internal val featureFlags: ShortFileSizeFormatter,
        internal val screenResultBuffer: TokenStore
    ) : ViewModel(), DocumentFileStore {

        // Both helpers take this view model and read and write its flows directly.
        internal val inputs = Inputs(this)
        @JvmField
        internal val outputs = Outputs(this)
        // Stays null until the document id is set, and nothing that needs a document id starts
        // before then.
        internal val configurationState = MutableStateFlow<Configuration?>(null)
        @JvmField
        val detailState = MutableStateFlow<UploadState>(UploadState.Idle)
        // Last loaded details, read by the Inputs handlers; while it is null, those handlers
        // return without doing anything.
        internal var documentDetails: DocumentWithVersions? = null
        internal val isLoading = MutableStateFlow(false)
        // Holds at most one alert at a time; any dismissal clears it.
        internal val alertState = MutableStateFlow<AlertViewData?>(null)
        // Holds a single navigation event until the screen consumes it, so a newer event replaces
        // an older one that has not been consumed.
        internal val pendingAction = MutableStateFlow<DetailNavigationEvent?>(null)
        // Holds only the job of the most recent upload, because every launchFlow call overwrites
        // it.
        @JvmField
        var syncJob: Job? = null

        // Cache files are created through the upload processor's repository under the given name.
        override fun fileFor(name: String): File {
            return fileDownloader.repository.createCacheFile(name)
        }

        // Uploads the file as a video version, and does nothing until configurationState has a
        // document id.
        override fun saveFile(file: File, filename: String) {
            configurationState.value?.let { configuration ->
                launchFlow(fileDownloader.uploadCameraFile(MimeType.VIDEO_TYPE, configuration.documentId, file, filename))
            }
        }

        // Only the first uri is uploaded and the rest are ignored; an empty list uploads nothing.
        override fun uploadUris(fileUris: List<Uri>) {
            fileUris.firstOrNull()?.let { removeUri(it) }
        }

        // Same path as saveFile, but the file is tagged with the image MIME type.
        override fun copyFile(file: File, filename: String) {
            configurationState.value?.let { configuration ->
                launchFlow(fileDownloader.uploadCameraFile(MimeType.IMAGE_TYPE, configuration.documentId, file, filename))
            }
        }

        // Starts an UploadFileFlow that uploads the given uri as a version of the configured
        // document.
        override fun removeUri(fileUri: Uri) {
            configurationState.value?.let { configuration ->
                launchFlow(
                    UploadFileFlow(
                        processor = fileDownloader,
                        uri = fileUri,
                        documentId = configuration.documentId
                    )
                )
            }
        }

        // The title is always manual and uses the document's display name, or an empty name while
        // details are not yet loaded.
        override val titleMode: DocumentTitle get() {
            return DocumentTitle.Manual(documentDetails?.displayName.orEmpty())
        }

        // Each result is handed to a fresh UploadProgressCollector, and upstream errors go to
        // UploadErrorHandler. Because onCompletion comes after catch, its cause is non-null only
        // when the handler throws or the job is cancelled.
        private fun launchFlow(flow: Flow<DocumentUploadResult>) {
            syncJob =
                flow
                    .onEach { UploadProgressCollector(this)(it) }
                    .catch { UploadErrorHandler(it, this@DocumentDetailViewModel)() }
                    .onCompletion { performDocumentUploadErrorHandler(it) }
                    .launchIn(viewModelScope)
        }

        // Resolves both string resource ids and always adds the shared okay action.
        fun buildAlert(title: Int, message: Int): AlertViewData {
            return AlertViewData(
                title = stringProvider.getString(title),
                message = stringProvider.getString(message),
                positiveActionText = stringProvider.getString(R.string.alert_action_okay)
            )
        }

        // Identifies the document the screen shows; it is set through configurationState.
        data class Configuration(val documentId: Identifier<Document, UUID>)

        // Handles screen actions by mutating the owning view model's flows; coroutines run in its
        // viewModelScope.
        internal class Inputs constructor(private val viewModel: DocumentDetailViewModel) {

            /**
             * Suspends until the update finishes and turns any failure into an error alert, with
             * no spinner handling of its own.
             */
            suspend fun updateDocumentAfterRemoval(dto: DocumentDetailsRequestRemoteDto) {
                try {
                    viewModel.documentRepository.updateDocumentDetails(dto)
                } catch (e: Throwable) {
                    val alertTitle = viewModel.stringProvider
                        .getString(R.string.document_detail_relations_remove_error)

                    showError(alertTitle, e)
                }
            }

            /**
             * Shows the spinner, then launches the update; success navigates back and failure
             * leaves the user on the screen with an alert.
             */
            fun updateDocumentAfterRelationsAdded(dto: DocumentDetailsRequestRemoteDto) {
                viewModel.isLoading.value = true

                viewModel.viewModelScope.launch {
                    try {
                        viewModel.documentRepository.updateDocumentDetails(dto)
                        // Cleared before the navigation event is set, so the spinner is already
                        // off when the screen leaves.
                        viewModel.isLoading.value = false
                        viewModel.pendingAction.value = DetailNavigationEvent.NavigateBack
                    } catch (e: Throwable) {
                        val alertTitle = viewModel.stringProvider
                            .getString(R.string.document_detail_relations_add_error)

                        showError(alertTitle, e)
                    }
                    // Runs after both outcomes, which makes sure the failure path also hides the
                    // spinner.
                    viewModel.isLoading.value = false
                }
            }

            /** A relation removed from the list: the document is updated without it. */
            fun onRelationRemoved(relation: DocumentRelationKey) {
                // Returns before turning the spinner on if details are not loaded yet.
                val details = viewModel.documentDetails ?: return
                viewModel.isLoading.value = true
                // The details snapshot captured above is passed on, so later reloads of
                // documentDetails do not affect this removal.
                viewModel.viewModelScope.launch { viewModel.onRelationRemoved(relation, details) }
            }

            fun onDocumentVersionCellClicked(cell: DocumentVersionCellViewData) {
                // Matches the cell id against versionId; a tap on a version missing from the
                // loaded details is ignored.
                val version = viewModel.documentDetails?.versions?.firstOrNull { it.versionId == cell.id } ?: return
                viewModel.viewModelScope.launch { DocumentVersionCellClicked(viewModel, version, this@Inputs)() }
            }

            fun onAddRelatedConnectionClicked() {
                val document = viewModel.documentDetails?.document ?: return
                // The event carries the document's current connection ids.
                viewModel.pendingAction.value = DetailNavigationEvent.NavigateToRelatedConnectionSelection(document.connectionIds)
            }

            fun onAddRelatedProjectClicked() {
                val document = viewModel.documentDetails?.document ?: return
                viewModel.pendingAction.value = DetailNavigationEvent.NavigateToProjectSelection(document.projectIds)
            }

            fun onAddRelatedTagClicked() {
                val document = viewModel.documentDetails?.document ?: return
                // Explicit and implicit tag ids travel as two separate lists, in that order.
                viewModel.pendingAction.value = DetailNavigationEvent.NavigateToTagSelection(
                    document.explicitTags.map { it.tagId },
                    document.implicitTags.map { it.tagId },
                )
            }

            /** The screen has acted on [event]: it is not handed out again. */
            fun consumeEvent(event: DetailNavigationEvent) {
                // Clears only if the pending event is still this one, so an event posted after the
                // screen read the old one is kept.
                viewModel.pendingAction.compareAndSet(event, null)
            }

            /**
             * Clears whichever alert is showing, without looking at the id.
             */
            fun onAlertDismissed(alertId: String) {
                viewModel.alertState.value = null
            }

            /**
             * Logs the failure, then picks the alert body: a connectivity message for connectivity
             * errors and a general request message for every other error, both under the given
             * title.
             */
            private fun showError(alertTitle: String, e: Throwable) {
                logConnectivityError(DocumentsLoggers.documentsLogger, e, UpdateRelationsFailureMessage)
                viewModel.alertState.value = when {
                    e.isConnectivityError() -> {
                        AlertViewData(
                            title = alertTitle,
                            message = viewModel.stringProvider
                                .getString(R.string.error_connectivity_issues_alert),
                            positiveActionText = viewModel.stringProvider
                                .getString(R.string.alert_action_okay)
                        )
                    }
                    else ->
                        AlertViewData(
                            title = alertTitle,
                            message = viewModel.stringProvider
                                .getString(R.string.error_request_issues_alert),
                            positiveActionText = viewModel.stringProvider
                                .getString(R.string.alert_action_okay)
                        )
                }
            }

            /**
             * Returns silently when no document is configured; sync failures are only logged and
             * never shown to the user.
             */
            suspend fun syncDocumentVersions() {
                                                                try {
                    val configuration = viewModel.configurationState.value ?: return

                    viewModel.documentRepository.syncDocumentDetails(configuration.documentId)

                    val logger = DocumentsLoggers.documentsLogger
                    // The debug line is written only when that level is enabled on the documents
                    // logger.
                    if (logger.isEnabled(LogLevel.DEBUG)) {
                        logger.log(LogLevel.DEBUG, null, "Sync document versions complete")
                    }
                } catch (e: Throwable) {
                    logConnectivityError(DocumentsLoggers.documentsLogger, e, SyncVersionsErrorMessage)
                }
            }

            /**
             * Supplies the log message passed to logConnectivityError when a relation update
             * fails.
             */
            object UpdateRelationsFailureMessage : () -> String {
                override fun invoke(): String {
                return "Failed to update document relations"
            }}

            /**
             * Supplies the log message for failed version syncs.
             */
            object SyncVersionsErrorMessage : () -> String {
                override fun invoke(): String {
                return "Failed to sync document versions"
            }}
        }

        // Exposes the view model's state to the screen.
        internal class Outputs constructor(val viewModel: DocumentDetailViewModel) {
            /**
             * The same flow as the view model's detailState, not a copy.
             */
            val detailState get() = viewModel.detailState

            /** The view model these outputs belong to (the merged dialog listeners read it). */
            @JvmField val owner = viewModel

            /**
             * Built on first read. It waits for a non-null configuration, and transformLatest
             * cancels work for an earlier id when the id changes. The result is held in
             * viewModelScope, starting from Loading(null), under the sharing policy from
             * createDefaultFlow.
             */
            val documentDetails: Flow<ViewState<DocumentDetailViewData>> by lazy {
        viewModel.configurationState
                .filterNotNull()
                .transformLatest(DocumentRelationsFlatMapLambda(this))
                .stateIn(viewModel.viewModelScope, createDefaultFlow(), ViewState.Loading(null))
    }
    }
}
