package com.brivotor.app.connectiondetail.ui.documents

import app.connectiondetail.documents.ConnectionDocumentsViewData
import app.connectiondetail.documents2.DocumentCellViewData
import app.connectiondetail.documents2.DocumentVersionCellViewDataFactory
import app.connectiondetail.sync.ConnectionDetailSynchronizer
import app.connections.model.Connection
import app.documents.model.Document
import app.documents.model.DocumentVersion
import app.documents.model.DocumentsRepository
import app.nav.ViewSection
import app.prompt2.ObroTiaConfiguration
import app.prompt2.ObroTiaDocuments
import app.activity.ItemType
import app.tags.flow.Tag
import app.tags.flow.TagsRepository
import com.airbnb.epoxy.i0_2
import identifiers.Identifier
import java.io.File
import java.util.UUID
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf
import app.alert.AlertViewData
import app.tags.flow.TagCount
import app.tags2.TagAggregator
import app.tags2.TaggedEntity
import app.views.ViewState
import android.app.Activity
import android.content.Intent
import app.connectiondetail.ConnectionDetailVisibilityMode
import app.tags.flow.TagHierarchy
import app.util.putUuidExtra
import com.brivotor.app.connectiondetail.ui.documents.filters.ConnectionDocumentsFiltersActivity
import extensions.android.putEnumExtra

/*
 * The names under which the connection documents screen and its view model call their helpers.
 */

/** `lazy`, under its shortened name. */
fun <T> i0_2.g(initializer: () -> T): Lazy<T> = lazy(initializer)

/** A document's id and title as the screen looks them up. */
data class DocumentMetadata(val id: Identifier<Document, UUID>, val title: String)

val Document.metadata: DocumentMetadata get() = DocumentMetadata(id, displayName)

/** The text a search matches in a document's latest version: its title and file name. */
val DocumentVersion.metadata: String get() = "$documentTitle $fileName"

/** The cells of the documents; a document whose latest version is downloading shows the progress. */
fun DocumentVersionCellViewDataFactory.buildCells(
    documents: List<Document>,
    downloadingDocumentIds: Set<UUID>,
): List<DocumentCellViewData> =
    createCellViewData(documents, downloadingDocumentIds.mapTo(HashSet()) { Identifier<DocumentVersion, UUID>(it) })

/** Downloads the document's latest version (or reads it from the files already downloaded). */
fun DocumentsRepository.downloadAsync(document: Document): Deferred<File> = getDocumentFileAsync(document)

/** Opens a downloaded file in an app that shows its type. */
fun app.attachments.FileOpener.open(file: File) = openFile(file)

/** All tags, from which the current tag of a hierarchy is looked up. */
fun TagsRepository.observeTagHierarchy(): Flow<List<Tag>> = observeTags()

/**
 * The connection's documents still being uploaded. An upload from this screen is not kept per
 * connection: the new document opens in document creation (where its connection is related) and
 * reaches this list by the connection's next documents sync, so nothing is pending here.
 */
fun ConnectionDetailSynchronizer.observePendingDocuments(connectionId: Identifier<Connection, UUID>): Flow<List<Document>> =
    flowOf(emptyList())

/** A prompt creation opened from this screen with the document, its type and the connection. */
fun ObroTiaConfiguration(
    initialTab: ViewSection,
    initialPrompt: ItemType,
    documents: ObroTiaDocuments,
    connectionIds: List<Identifier<Connection, UUID>>,
): ObroTiaConfiguration = ObroTiaConfiguration(
    addedVia = initialTab,
    type = initialPrompt,
    documents = documents,
    relatedConnectionIds = connectionIds,
)

fun ObroTiaDocuments(documents: List<Identifier<Document, UUID>>): ObroTiaDocuments = ObroTiaDocuments(documentIds = documents)

/**
 * Maps a connection's documents to the screen's list: the cells (searched), the empty message and
 * whether search and the tag filters show.
 */
class DocumentCellMapper(internal val dependencies: ConnectionDocumentsDependencies) {
    fun map(
        configuration: ConnectionDocumentsViewModel.Configuration,
        documents: List<Document>,
        allTags: List<Tag>,
    ): ConnectionDocumentsViewData = viewData(configuration, documents, emptySet(), "")

    /** The list again with [details] (the connection's documents as last read) in place of the shown ones. */
    fun mapDetails(details: List<Document>, current: ConnectionDocumentsViewData?): ViewState<ConnectionDocumentsViewData>? =
        current?.copy(
            cells = dependencies.documentsRepository.buildCells(details, emptySet()),
            isSearchVisible = details.isNotEmpty(),
        )?.let { ViewState.Presenting(it) }

    internal fun viewData(
        configuration: ConnectionDocumentsViewModel.Configuration,
        documents: List<Document>,
        ongoingDownloads: Set<UUID>,
        searchTerm: String,
    ): ConnectionDocumentsViewData = ViewDataMapper(dependencies).viewData(configuration, documents, ongoingDownloads, searchTerm)
}

/** An alert with a title, a message and its actions (the id left at its default). */
fun AlertViewData(title: String, message: String, negativeActionText: String?, positiveActionText: String): AlertViewData =
    AlertViewData(title = title, message = message, negativeActionText = negativeActionText, positiveActionText = positiveActionText)

/** The tags of the documents with their counts, leaving out the tags already filtered by. */
fun TagAggregator.countTagsIgnoring(tagIds: Iterable<Identifier<Tag, UUID>>, documents: List<TaggedEntity>): List<TagCount> =
    countTagsIgnoring(ignoredTagIds = tagIds, entities = documents)

/** Opens the tag filters of a connection's documents, with the extras the filters screen reads. */
fun ConnectionDocumentsFiltersActivity.Navigator.start(
    activity: Activity,
    connectionId: Identifier<Connection, UUID>,
    teamMode: ConnectionDetailVisibilityMode,
    tagHierarchy: TagHierarchy?,
) {
    val intent = Intent(activity, ConnectionDocumentsFiltersActivity::class.java)
    intent.putUuidExtra("connectionId", connectionId)
    intent.putEnumExtra("teamMode", teamMode)
    intent.putExtra("tagHierarchy", tagHierarchy)
    activity.startActivity(intent)
}
