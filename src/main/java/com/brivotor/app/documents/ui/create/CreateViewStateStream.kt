/*
 * Turns a document and its related connections, projects and tags into the Presenting state of the
 * creation screen. The document's most recent version gives the title and the formatted size. Each
 * related item becomes a relation cell with an icon, a localized content description and a label.
 * Each kind is sorted on its own, and the groups are then joined into one list. The search title,
 * team visibility and overlay flag decide what the title field starts with and how the screen is
 * drawn.
 */
package com.brivotor.app.documents.ui.create

import com.brivotor.android.getbusy.R
import app.connections.model.Connection
import app.connections.model.OrganizationConnection
import app.connections.model.PersonConnection
import app.documents.model.Document
import app.documents.model.DocumentRelationKey
import app.projects.Project
import app.projects.ProjectNameComparator
import app.projects.ThenByCreatedAtComparator
import app.projects.ThenByIdComparator
import app.connectiondetail.documents2.DocumentRelationViewData
import app.tags.flow.Tag
import app.tags.flow.TagIdTiebreakComparator
import app.tags.flow.TagLabelComparator
import app.toolbar.DocumentCreationViewData
import app.list.sortByPriority
import viewdata.TeamVisibility
import app.views.ViewState

internal class CreateViewStateStream(private val outputs: DocumentCreationViewModel) {

  suspend operator fun invoke(
      document: Document,
      searchTitle: String?,
      relatedItems: Triple<List<Connection>, List<Project>, List<Tag>>,
      teamVisibility: TeamVisibility,
      showProgressOverlay: Boolean,
  ): ViewState.Presenting<DocumentCreationViewData> {

    val documentRelatedConnections: List<Connection> = relatedItems.first
    val documentRelatedProjects: List<Project> = relatedItems.second
    val documentRelatedTags: List<Tag> = relatedItems.third

    val deps = outputs

    val documentFileKind = document.status
    val documentFileName = document.fileName
    val documentVersion = document.mostRecent

    // The size shown comes from the most recent version, not from any earlier version of the
    // document.
    val documentSize = deps.fileSizeFormatter.formatBytes(documentVersion.fileSize)

    // The stored title is prefilled only when there is no search title or it matches exactly; with
    // "Q3 report" stored, a search title of "Q3" gives null, while null or "Q3 report" gives "Q3
    // report".
    val documentTitleInitialValue =
        if (searchTitle == null || searchTitle == documentVersion.documentTitle) {
          documentVersion.documentTitle
        } else {
          null
        }

    val sortedConnections = documentRelatedConnections.sortByPriority()

    // The when has no else branch, so a new Connection subtype stops this from compiling until it
    // gets its own icon and description here.
    val connectionRelationViewData: List<DocumentRelationViewData> =
        sortedConnections.map { connection ->
          when (connection) {
            is OrganizationConnection ->
                DocumentRelationViewData(
                    type = DocumentRelationKey.ConnectionKey(connection.key),
                    iconRes = R.drawable.ic_organization,
                    iconContentDescription =
                        deps.stringProvider.getString(R.string.relation_type_cd_organization),
                    label = connection.displayName,
                    isFaded = false,
                )
            is PersonConnection ->
                DocumentRelationViewData(
                    type = DocumentRelationKey.ConnectionKey(connection.key),
                    iconRes = R.drawable.ic_person,
                    iconContentDescription =
                        deps.stringProvider.getString(R.string.relation_type_cd_person),
                    label = connection.displayName,
                    isFaded = false,
                )
          }
        }

    // sortedWith is stable, so projects that the comparator chain ranks as equal keep the order
    // they arrived in.
    val sortedProjects =
        documentRelatedProjects.sortedWith(
            ThenByCreatedAtComparator(
                ThenByIdComparator(ProjectNameComparator(String.CASE_INSENSITIVE_ORDER))))

    val projectRelationViewData: List<DocumentRelationViewData> =
        sortedProjects.map { project ->
          DocumentRelationViewData(
              type = DocumentRelationKey.ProjectKey(id = project.id),
              iconRes = R.drawable.ic_project,
              iconContentDescription =
                  deps.stringProvider.getString(R.string.relation_type_cd_project),
              label = project.name,
              isFaded = false)
        }

    // The label comparison uses String.CASE_INSENSITIVE_ORDER, so labels such as "urgent" and
    // "Urgent" compare equal at that step.
    val sortedTags =
        documentRelatedTags.sortedWith(
            TagIdTiebreakComparator<Tag>(TagLabelComparator<Tag>(String.CASE_INSENSITIVE_ORDER)))

    val tagRelationViewData: List<DocumentRelationViewData> =
        sortedTags.map { tag ->
          DocumentRelationViewData(
              type = DocumentRelationKey.TagKey(id = tag.tagId),
              iconRes = R.drawable.ic_tag,
              iconContentDescription = deps.stringProvider.getString(R.string.relation_type_cd_tag),
              label = tag.label,
              isFaded = false)
        }

    // Tags come first, then projects, then connections, and each group keeps its own sort; one
    // tag, two projects and three connections give six cells, with the connections at indexes 3 to
    // 5. Every cell built here has isFaded set to false.
    val relations = tagRelationViewData + (projectRelationViewData + connectionRelationViewData)

    val viewData =
        DocumentCreationViewData(
            documentFileKind = documentFileKind,
            documentFileName = documentFileName,
            documentFileSize = documentSize,
            titleText = documentTitleInitialValue,
            relationCells = relations,
            teamVisibility = teamVisibility,
            showProgressOverlay = showProgressOverlay)

    return ViewState.Presenting(viewData)
  }
}
