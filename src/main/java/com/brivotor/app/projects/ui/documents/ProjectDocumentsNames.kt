/*
 * Names, adapters and small helpers for the project documents list. A project's documents come
 * from two lists, those its prompts bring in and those added to it directly. getDocumentsFlow
 * turns the ids of downloading versions into strings, and toCells parses them back with
 * UUID.fromString, which throws on a string that is not a UUID, so the two are meant to be used
 * together. SearchResultsErrorHandler turns a stream failure into the error state. RetryTrigger
 * reruns the load on request.
 */
package com.brivotor.app.projects.ui.documents

import app.analytics2.AnalyticsEvent
import app.analytics2.UserAnalyticsTracker
import app.connectiondetail.documents2.DocumentCellViewData
import app.connectiondetail.documents2.DocumentVersionCellViewDataFactory
import app.documents.model.Document
import app.documents.model.DocumentVersion
import app.documents.model.DocumentsRepository
import app.projects.Project
import app.projects.documents.ProjectDocumentsViewData
import app.projects.sync.ProjectSynced
import app.views.ViewState
import identifiers.Identifier
import java.util.UUID
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

/** The documents list's mapper (toolbar, searched cells), under the name the view model takes it by. */
typealias CardComment = ViewDataMapper

/** The document cells' factory, under the name the list mapper takes it by. */
typealias DocumentsStore = DocumentVersionCellViewDataFactory

/** The documents that the project's prompts bring in. */
internal val ProjectSynced.implicitDocuments: List<Identifier<Document, UUID>> get() = linkedDocumentIds

/** The documents added to the project itself. */
internal val ProjectSynced.explicitDocuments: List<Identifier<Document, UUID>> get() = documentIds

/**
 * The event is passed to trackEvent unchanged.
 */
internal fun UserAnalyticsTracker.reportEvent(event: AnalyticsEvent) = trackEvent(event)

/** The versions being downloaded now (their ids), as they change. */
internal fun DocumentsRepository.getDocumentsFlow(): Flow<Set<String>> =
    observeOngoingDownloadIds().map { ids -> ids.mapTo(HashSet()) { it.value.toString() } }

/** The documents as list cells; a cell whose version is downloading shows its progress. */
internal fun DocumentsStore.toCells(documents: List<Document>, ongoingDownloads: Set<String>): List<DocumentCellViewData> =
    createCellViewData(documents, ongoingDownloads.mapTo(HashSet()) { UUID.fromString(it) })

/** The name a version's document goes by (its title). */
internal val DocumentVersion.name: String get() = documentTitle

/** Whether the documents list is loading, or why it could not load. */
data class ProjectDocumentsListState(
    val isLoading: Boolean = false,
    val errorMessage: String? = null,
)

/** A failure of the documents list: logged, and shown as an error state. */
internal class SearchResultsErrorHandler(
    private val outputs: ProjectDocumentsViewModel.Outputs,
) : suspend (FlowCollector<ViewState<ProjectDocumentsViewData>>, Throwable) -> Unit {
    /**
     * Each failure builds a fresh ViewStateErrorCoroutine from the outputs and runs it with the
     * failing stream's collector, so the error state is emitted into that same stream. Because the
     * class is a suspend function type, it can be passed wherever such a handler is expected.
     */
    override suspend fun invoke(collector: FlowCollector<ViewState<ProjectDocumentsViewData>>, error: Throwable) =
        ViewStateErrorCoroutine(outputs)(collector, error)
}

/** Runs [action] again each time the screen asks (the retry button). */
class RetryTrigger(private val scope: CoroutineScope, private val action: suspend () -> Unit) {
    /**
     * Calls are not merged: two quick taps launch the action twice, and the two runs proceed
     * concurrently.
     */
    fun triggerEvent() {
        // The launch belongs to the given scope, so once that scope is cancelled a retry does not
        // run.
        scope.launch { action() }
    }
}

/** The title a version's document shows under. */
internal val DocumentVersion.title: String get() = documentTitle

/** Documents can be added to a project while it is active (not archived or cancelled). */
internal val Project.canCreate: Boolean get() = isActive
