/*
 * Turns a project's documents and tags into view data for the documents screen. It produces a
 * toolbar with a title and a create flag, and a document list filtered by a case-insensitive
 * search term, with an empty-state message. toContentViewData and toSearchResults only pass their
 * arguments on to mapToolbar and viewData.
 */
package com.brivotor.app.projects.ui.documents

import app.documents.model.Document
import app.settings.SettingsStore
import app.tags.flow.Tag
import app.tags2.TagAggregator
import com.brivotor.android.getbusy.R
import app.projects.ProjectWithRelations
import app.projects.documents.ProjectDocumentsViewData
import app.projects.documents.ToolbarViewData

class ViewDataMapper(
	private val documentsStore: DocumentsStore,
	private val tagAggregator: TagAggregator,
	private val settingsStore: SettingsStore,
) {
	fun mapToolbar(
		configuration: ProjectDocumentsViewModel.Configuration,
		projectDetail: ProjectWithRelations,
		allTags: List<Tag>,
	): ToolbarViewData {
		val tagHierarchy = configuration.tagHierarchy
		// The title is the label of the current tag found in allTags. If there is no tag hierarchy
		// or no tag matches, the stored documents title string is used.
		val title = tagHierarchy?.findCurrentTag(allTags)?.label ?: settingsStore.getString(R.string.project_documents_title)
		val canCreate = projectDetail.project.canCreate
		return ToolbarViewData(title, canCreate)
	}

	/** The toolbar of the documents screen (the view model's name for [mapToolbar]). */
	fun toContentViewData(configuration: ProjectDocumentsViewModel.Configuration, projectDetail: ProjectWithRelations, allTags: List<Tag>) =
		mapToolbar(configuration, projectDetail, allTags)

	/** The searched documents list (the view model's name for [viewData]). */
	fun toSearchResults(configuration: ProjectDocumentsViewModel.Configuration, documents: List<Document>, ongoingDownloads: Set<String>, searchTerm: String) =
		viewData(configuration, documents, ongoingDownloads, searchTerm)

	fun viewData(
		configuration: ProjectDocumentsViewModel.Configuration,
		documents: List<Document>,
		ongoingDownloads: Set<String>,
		searchTerm: String,
	): ProjectDocumentsViewData {
		// An empty term keeps every document. Otherwise a document stays if its content type, most
		// recent title or checksum contains the term, ignoring case. For example, the term "pdf"
		// matches the content type "application/PDF".
		val searchedDocuments = if (searchTerm.isNotEmpty()) {
			documents.filter { document ->
				document.contentType.contains(searchTerm, ignoreCase = true)
					|| document.mostRecent.title.contains(searchTerm, ignoreCase = true)
					|| document.checksum.contains(searchTerm, ignoreCase = true)
			}
		} else {
			documents
		}
		// This uses the unfiltered list, so a search with no hits still reports that documents are
		// available.
		val anyAvailableDocument = documents.isNotEmpty()
		// Tag availability is only worked out when there is no search term; while searching it is
		// always false.
		val anyAvailableTag = if (searchTerm.isEmpty()) {
			val tags = configuration.tagHierarchy?.allTagIds().orEmpty()
			val availableTags = tagAggregator.countTagsIgnoring(tags, documents)
			availableTags.isNotEmpty()
		} else {
			false
		}
		val documentItems = documentsStore.toCells(searchedDocuments, ongoingDownloads)
		// There is no message when results exist, a search message when the search found nothing,
		// and the general empty message otherwise.
		val emptyStateItem = when {
			searchedDocuments.isNotEmpty() -> null
			searchTerm.isNotEmpty() -> settingsStore.getString(R.string.search_empty_state)
			else -> settingsStore.getString(R.string.project_documents_empty_state)
		}
		return ProjectDocumentsViewData(
			emptyStateMessage = emptyStateItem,
			items = documentItems,
			anyAvailableDocument = anyAvailableDocument,
			anyAvailableTag = anyAvailableTag,
		)
	}
}
