/*
 * Connects the connection documents screen to its collaborators through aliases, extension
 * functions and factory functions that forward to repositories, mappers and constructors.
 * Documents become cells through the repository's createCellViewData. map first narrows them to
 * the configured tag level with TagFilters and passes an empty set, so none of its cells shows
 * progress. mapDetails carries download progress over from the cells already shown. Downloads,
 * file opening and upload coordination forward to DocumentsRepository, FileOpener and
 * DocumentUploadCoordinator, and the prompt and document creation configurations are built from
 * the ids the screen holds.
 */
package com.brivotor.app.connectiondetail.ui.documents

import app.alert.AlertViewData
import androidx.appcompat.app.AppCompatActivity
import app.cardsection.SectionItemType
import app.cardsection.addDividedItems
import app.connectiondetail.DocumentCellAction
import app.documents.titles.DocumentFileStore
import app.resources2.ResourceProvider
import app.ui.actionsheet.ActionSheetItem
import app.ui.actionsheet.ActionSheetViewData
import com.airbnb.epoxy.EpoxyController
import com.airbnb.epoxy.EpoxyModel
import com.brivotor.app.documents.ui.upload.DocumentUploadCoordinator
import app.attachments.FileOpener
import app.connectiondetail.ConnectionDetailVisibilityMode
import app.connectiondetail.documents2.DocumentCellViewData
import app.connectiondetail.documents2.DocumentVersionCellViewDataFactory
import app.connectiondetail.sync.ConnectionDetailRepository
import app.connections.model.Connection
import app.documents.model.Document
import app.documents.model.DocumentsRepository
import app.nav.ViewSection
import app.prompt2.ObroTiaConfiguration
import app.prompt2.ObroTiaDocuments
import app.tags.flow.Tag
import app.tags.flow.TagsRepository
import app.tags2.TagFilters
import app.view.ViewKey
import app.views.ViewState
import com.airbnb.epoxy.i0_2
import identifiers.Identifier
import java.io.File
import java.util.UUID
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.flow.Flow
import prompttypes.PromptType

/*
 * The names under which the connection documents screen's pieces call their collaborators.
 */

/** The screen's mappers (cells, toolbar, view data), under the name the view model takes them by. */
typealias DocumentCellMapper = ConnectionDocumentsDependencies

/** All tags, which a tag hierarchy's levels are looked up in. */
fun TagsRepository.observeTagHierarchy(): Flow<List<Tag>> = observeTags()

/** The cells of the documents on the configured tag level (those carrying all its tags). */
fun ConnectionDocumentsDependencies.map(
    configuration: ConnectionDocumentsViewModel.Configuration,
    documents: List<Document>,
    @Suppress("UNUSED_PARAMETER") allTags: List<Tag>,
): List<DocumentCellViewData> =
    documentsRepository.createCellViewData(
        TagFilters.filter(documents, configuration.tagHierarchy?.allTagIds().orEmpty()),
        emptySet<UUID>(),
    )

/** The cells of [details]; a document that shows its download progress in [current] keeps showing it. */
fun ConnectionDocumentsDependencies.mapDetails(
    details: List<Document>,
    current: List<DocumentCellViewData>?,
): ViewState<List<DocumentCellViewData>>? {
    // A cell counts as downloading when it shows a progress indicator. With no current cells, as
    // on first load, the set is empty. For example, if current cells A and B exist and only A
    // shows progress, the set is {A.id}.
    val downloading = current.orEmpty().filter { it.showProgressIndicator }.map { it.id }.toSet()
    // The result is always Presenting, even for an empty list. Details documents are matched
    // against the downloading ids, and each match's ownerId value is passed on. Tracing the
    // example, details A, B and C yield the set {A.ownerId.value}.
    return ViewState.Presenting(
        documentsRepository.createCellViewData(
            details,
            details.filter { it.id in downloading }.mapTo(HashSet()) { it.ownerId.value },
        )
    )
}

/** The cells of the documents; a document whose version is downloading shows its progress. */
fun DocumentVersionCellViewDataFactory.buildCells(
    documents: List<Document>,
    downloadingDocumentIds: Set<UUID>,
): List<DocumentCellViewData> = createCellViewData(documents, downloadingDocumentIds)

/** The id and title of a document. */
class DocumentMetadata(val id: Identifier<Document, UUID>, val title: String)

/**
 * The title comes from the document's most recent version, so uploading a newer version changes
 * it.
 */
val Document.metadata: DocumentMetadata get() = DocumentMetadata(id, mostRecent.documentTitle)

/** Downloads the document's latest version (or finds it downloaded already). */
fun DocumentsRepository.downloadAsync(document: Document): Deferred<File> = getDocumentFileAsync(document)

/**
 * Hands the file to openFile unchanged, as it comes from the result of downloadAsync.
 */
fun FileOpener.open(file: File) = openFile(file)

/** Prompt creation from the connection's documents: the new prompt's type, documents and connections. */
fun ObroTiaConfiguration(
    initialTab: ViewSection,
    initialPrompt: PromptType,
    documents: ObroTiaDocuments,
    connectionIds: List<Identifier<Connection, UUID>>,
): ObroTiaConfiguration = ObroTiaConfiguration(
    addedVia = initialTab,
    type = initialPrompt,
    documents = documents,
    relatedConnectionIds = connectionIds,
)

/** Existing documents to attach to a new prompt. */
fun ObroTiaDocuments(documents: List<Identifier<Document, UUID>>): ObroTiaDocuments = ObroTiaDocuments(documentIds = documents)

/** An alert with a title, a message, an optional negative and a positive action. */
fun AlertViewData(title: String, message: String, negativeActionText: String?, positiveActionText: String): AlertViewData =
    AlertViewData(title = title, message = message, negativeActionText = negativeActionText, positiveActionText = positiveActionText)

/** What a document is found by in a search besides its title and file name: its file name as uploaded. */
val app.documents.model.DocumentVersion.metadata: String get() = fileName

/** Whether tags other than [tagIds] are on the documents (the filters cell is offered then). */
fun app.tags2.TagAggregator.countTagsIgnoring(
    tagIds: List<Identifier<Tag, UUID>>,
    documents: List<Document>,
): List<app.tags.flow.TagCount> = countTagsIgnoring(tagIds, documents)

/** The upload coordinator of a screen: [tag] keys its saved state, [documentUploader] takes the picked files. */
fun DocumentUploadCoordinator(
    tag: String,
    documentUploader: DocumentFileStore,
    activity: AppCompatActivity,
): DocumentUploadCoordinator = DocumentUploadCoordinator(tag, documentUploader, activity)

/** Adds the items with their position backgrounds, and dividers indented by [offset] pixels between them. */
fun EpoxyController.addDividedItems(
    itemCount: Int,
    offset: Int,
    builder: (Int, SectionItemType) -> EpoxyModel<*>,
) = addDividedItems(itemCount = itemCount, dividerStartMargin = offset, builder = builder)

/** A document menu action as an item of the action sheet (its id is the action's name). */
fun DocumentCellAction.toActionItem(resources: ResourceProvider): ActionSheetItem = toMenuAction(resources)

/** Hands the pick in a document's menu sheet to the view model. */
class DocumentMenuClickHandler(private val inputs: ConnectionDocumentsViewModel.Inputs) :
    (ActionSheetViewData, ActionSheetItem) -> Unit {
    // Because this class implements the function type, the sheet can take it as its pick callback.
    // Both the sheet's view data and the picked item reach the view model unchanged.
    override fun invoke(viewData: ActionSheetViewData, item: ActionSheetItem) =
        inputs.onDocumentMenuActionClicked(viewData, item)
}

/** The channel's events, as the screen collects them. */
internal val <T> events.EventChannel<T>.events: Flow<T> get() = flow

/** The events of a realtime channel (prompt created, updated, ...) by name. */
fun app.realtime.ChannelEventFlows.events(eventName: String): Flow<String> = observe(eventName)

/** Puts the id as the extra [name] (its text, as app.util's putUuidExtra writes it). */
internal fun android.content.Intent.putUuidExtra(name: String, value: Identifier<*, UUID>): android.content.Intent =
    putExtra(name, i0_2.c(value))

/** Document creation for an uploaded document: related to the connections, on no project ([labelIds]), with the tags. */
internal fun DocumentCreationConfiguration(
    input: com.brivotor.app.documents.ui.create.DocumentCreationConfiguration.DocumentInput,
    connectionIds: List<Identifier<Connection, UUID>>,
    labelIds: List<Identifier<app.projects.Project, UUID>>,
    tagIds: List<Identifier<Tag, UUID>>,
): com.brivotor.app.documents.ui.create.DocumentCreationConfiguration =
    com.brivotor.app.documents.ui.create.DocumentCreationConfiguration(input, connectionIds, labelIds, tagIds)
