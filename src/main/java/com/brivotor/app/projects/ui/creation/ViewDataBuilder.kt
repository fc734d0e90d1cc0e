/*
 * Assembles the creation screen's view data from properties, related connection ids, the saving
 * flag and an alert, submit and event tuple. It loads the connections for those ids from the
 * repository. It sorts properties by name and then by id into field rows. It orders connections
 * with ListItemHelper.sortByPriority and maps each one to a relation row with an icon and content
 * description for its type.
 */
package com.brivotor.app.projects.ui.creation

import com.brivotor.android.getbusy.R
import app.alert.AlertViewData
import app.connections.model.Connection
import app.connections.model.OrganizationConnection
import app.connections.model.PersonConnection
import identifiers.Identifier
import app.projects.ConnectionRef
import app.list.ListItemHelper
import app.projects.ProjectProperty
import app.projects.ProjectPropertyIdSelector
import app.projects.ProjectPropertyNameSelector
import app.projects.creation.ProjectCreationViewData
import app.projects.creation.ProjectPropertyFieldViewData
import projects.ui.info.ProjectRelationViewData
import java.util.UUID

class ViewDataBuilder(
    private val outputs: ProjectCreationViewModel
) {
    suspend fun build(
        properties: List<ProjectProperty>,
        relatedConnectionIds: List<Identifier<Connection, UUID>>,
        isSaving: Boolean,
        tuple: Triple<AlertViewData?, Boolean, ProjectCreationEvent?>
    ): ProjectCreationViewData {
        // The tuple's flag becomes isCompleted and its event becomes the view data's event. The
        // alert passes through unchanged.
        val (alert, canSubmit, prompt) = tuple
        // Suspends on the repository lookup, and the relation rows are built only from what it
        // returns.
        val relatedConnections = outputs.connectionsRepository.getConnections(relatedConnectionIds.toList())

        val resources = outputs.toolbarFactory.resources

        val projectPropertyFieldViewData = properties
            .sortedWith(compareBy(ProjectPropertyNameSelector, ProjectPropertyIdSelector))
            .map { property ->
                ProjectPropertyFieldViewData(
                    id = property.id,
                    nameText = property.name
                )
            }

        // Organization and person rows differ only in icon and content description. Each row
        // refers to its connection by key.
        val relatedRows = relatedConnections
            .let(ListItemHelper::sortByPriority)
            .map { connection ->
                when (connection) {
                    is OrganizationConnection -> {
                        ProjectRelationViewData(
                            type = ConnectionRef.ConnectionById(connection.key),
                            iconRes = R.drawable.ic_organization,
                            iconContentDescription = resources.getString(R.string.relation_type_cd_organization),
                            label = connection.displayName
                        )
                    }

                    is PersonConnection -> {
                        ProjectRelationViewData(
                            type = ConnectionRef.ConnectionById(connection.key),
                            iconRes = R.drawable.ic_person,
                            iconContentDescription = resources.getString(R.string.relation_type_cd_person),
                            label = connection.displayName
                        )
                    }
                }
            }

        // The progress overlay shows exactly while isSaving is true.
        return ProjectCreationViewData(
            properties = projectPropertyFieldViewData,
            relations = relatedRows,
            showProgressOverlay = isSaving,
            alert = alert,
            isCompleted = canSubmit,
            event = prompt
        )
    }
}
