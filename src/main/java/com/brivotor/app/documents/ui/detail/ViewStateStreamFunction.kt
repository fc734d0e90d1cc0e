/*
 * Turns a document and its versions into the detail screen's view state, or into an error state
 * when the document is missing. It looks up the related connections and projects and splits the
 * versions into the most recent one and the older ones. Connections, projects and tags become
 * relation rows in a fixed group order. Older version cells show a downloading text while their id
 * is in ongoingDownloads, and write access, alert and navigation event pass through unchanged.
 */
package com.brivotor.app.documents.ui.detail

import com.brivotor.android.getbusy.R
import app.alert.AlertViewData
import app.connections.model.OrganizationConnection
import app.connections.model.PersonConnection
import app.connectiondetail.documents2.DocumentRelationViewData
import app.connectiondetail.documents2.DocumentVersionCellViewData
import app.documents.detail.DateOrderComparator
import app.documents.detail.DateOrderComparatorAlt
import app.documents.detail.DocumentDetailViewData
import app.documents.detail.ItemDateSelector
import app.documents.detail.ItemFlagSelector
import app.documents.detail.RecentFirstComparator
import app.documents.model.DocumentRelationKey
import app.documents.model.DocumentVersion
import app.documents.model.DocumentWithVersions
import identifiers.Identifier
import app.views.ViewState
import app.list.sortByPriority
import java.util.UUID

/**
 * Builds the detail view state from the current document, the ongoing version downloads,
 * the write access flag, the alert and the navigation event.
 */
internal suspend fun DocumentDetailViewModel.viewStateStream(
        documentWithVersions: DocumentWithVersions?,
        ongoingDownloads: Set<Identifier<DocumentVersion, UUID>>,
        hasWriteAccess: Boolean,
        track: AlertViewData?,
        event: DetailNavigationEvent?
    ): ViewState<DocumentDetailViewData> {
    // Stored before the null check, so a missing document also sets documentDetails to null.
    documentDetails = documentWithVersions
    if (documentWithVersions == null)
        return ViewState.Error(stringProvider.getString(R.string.document_detail_error_not_found))

    val document = documentWithVersions.document

    val relatedConnectionList = relationsRepository.getConnections(document.connectionIds)
    val relatedProjectList = projectRepository.findProjects(document.projectIds)

    val descriptionFormatter = this.descriptionFormatter
    val stringResolver = descriptionFormatter.stringResolver

    // RecentFirstComparator orders the versions and first() takes the head, so versions must not
    // be empty or first() throws NoSuchElementException.
    val sortedVersions = documentWithVersions.versions.sortedWith(RecentFirstComparator())
    val currentVersion = sortedVersions.first()
    val previousVersions = sortedVersions.drop(1)

    // True only for exactly one project or connection and no prompt ids: one project plus zero
    // connections gives true, while one project plus one connection gives false. Project and
    // connection rows carry this flag.
    val isRelatedToSingleItem
            = (relatedProjectList.size + relatedConnectionList.size == 1) && document.promptIds.isEmpty()

    val previousVersionViewDataList = previousVersions.map { cell ->
        val isLoading = ongoingDownloads.contains(cell.versionId)
        DocumentVersionCellViewData(
            cell.versionId,
            cell.status,
            cell.checksum,
            isLoading,
            if (isLoading) stringResolver.getString(R.string.document_cell_downloading)
            else descriptionFormatter.formatDescription(cell)
        )
    }

    // Explicit tags equal to an implicit tag are left out below, so such a tag appears only once,
    // as an implicit row.
    val implicitTagIdSet = document.implicitTags.toSet()
    val implicitTagRelations = document.implicitTags.sortedWith(DateOrderComparatorAlt()).map { item ->
        DocumentRelationViewData(
            DocumentRelationKey.TagKey(item.tagId),
            R.drawable.ic_tag,
            stringResolver.getString(R.string.relation_type_cd_tag),
            item.label,
            true
        )
    }

    val relatedConnectionRelations = relatedConnectionList.sortByPriority().map { connection ->
        when (connection) {
            is OrganizationConnection ->
                DocumentRelationViewData(
                    DocumentRelationKey.ConnectionKey(connection.key),
                    R.drawable.ic_organization,
                    stringResolver.getString(R.string.relation_type_cd_organization),
                    connection.displayName,
                    isRelatedToSingleItem
                )
            is PersonConnection ->
                DocumentRelationViewData(
                    DocumentRelationKey.ConnectionKey(connection.key),
                    R.drawable.ic_person,
                    stringResolver.getString(R.string.relation_type_cd_person),
                    connection.displayName,
                    isRelatedToSingleItem
                )
        }
    }

    // compareBy orders by ItemDateSelector first and uses ItemFlagSelector only to break ties.
    val relatedProjectRelations = relatedProjectList.sortedWith(compareBy(ItemDateSelector, ItemFlagSelector)).map { item ->
        DocumentRelationViewData(
            DocumentRelationKey.ProjectKey(item.id),
            R.drawable.ic_project,
            stringResolver.getString(R.string.relation_type_cd_project),
            item.name,
            isRelatedToSingleItem
        )
    }

    val unrelatedRelations = document
        .explicitTags
        .filterNot { it in implicitTagIdSet }
        .sortedWith(DateOrderComparator())
        .map { item ->
            DocumentRelationViewData(
                DocumentRelationKey.TagKey(item.tagId),
                R.drawable.ic_tag,
                stringResolver.getString(R.string.relation_type_cd_tag),
                item.label,
                false
            )
        }

    // Group order in the list: explicit-only tags, then projects, then connections, with implicit
    // tags last; within each group the sort above applies.
    val relations = unrelatedRelations +
            relatedProjectRelations +
            relatedConnectionRelations +
            implicitTagRelations

    // The current version supplies the title, status, checksum, description and formatted size;
    // the lock flag is inverted, so an unlocked most recent entry passes true.
    return ViewState.Presenting(
        DocumentDetailViewData(
            currentVersion.documentTitle,
            currentVersion.status,
            currentVersion.checksum,
            descriptionFormatter.formatDescription(currentVersion),
            descriptionFormatter.userInformationStore.formatBytes(currentVersion.fileSize),
            !document.mostRecent.isLocked,
            previousVersionViewDataList,
            relations,
            hasWriteAccess,
            track,
            event
        )
    )
}
