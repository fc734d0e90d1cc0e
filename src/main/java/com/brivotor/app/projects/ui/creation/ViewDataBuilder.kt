package com.brivotor.app.projects.ui.creation

import com.brivotor.android.getbusy.R
import app.alert.AlertViewData
import app.connections.model.Connection
import app.connections.model.OrganizationConnection
import app.connections.model.PersonConnection
import identifiers.Identifier
import app.projects.ConnectionRef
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
    /**
     * Suspends while looking up the related connections before building rows.
     */
    suspend fun build(
        properties: List<ProjectProperty>,
        relatedConnectionIds: List<Identifier<Connection, UUID>>,
        isSaving: Boolean,
        tuple: Triple<AlertViewData, Boolean, PromptCellClickedFunction>
    ): ProjectCreationViewData {
        // Depends on the order StreamTupleFactory uses; swapping fields there silently mislabels
        // them here.
        val (alert, canSubmit, prompt) = tuple
        val relatedConnections = outputs.resourceProvider.getConnections(relatedConnectionIds.toList())

        val resources = outputs.toolbarFactory.source

        // Sorted by name, then by id, so properties with equal names still keep a stable order.
        val projectPropertyFieldViewData = properties
            .sortedWith(compareBy(ProjectPropertyNameSelector, ProjectPropertyIdSelector))
            .map { property ->
                ProjectPropertyFieldViewData(
                    projectPropertyId = property.id,
                    name = property.name
                )
            }

        // Rows follow prioritySortedConnections order, not the order of relatedConnectionIds.
        val relatedRows = relatedConnections
            .prioritySortedConnections()
            .map { connection ->
                when (connection) {
                    is OrganizationConnection -> {
                        ProjectRelationViewData(
                            connection = ConnectionRef.ConnectionById(connection.key),
                            iconId = R.drawable.ic_organization,
                            iconViewContentDescription = resources.getString(R.string.relation_type_cd_organization),
                            displayName = connection.displayName
                        )
                    }

                    is PersonConnection -> {
                        ProjectRelationViewData(
                            connection = ConnectionRef.ConnectionById(connection.key),
                            iconId = R.drawable.ic_person,
                            iconViewContentDescription = resources.getString(R.string.relation_type_cd_person),
                            displayName = connection.displayName
                        )
                    }
                }
            }

        return ProjectCreationViewData(
            projectPropertyFieldViewData = projectPropertyFieldViewData,
            projectRelationViewData = relatedRows,
            isEditing = isSaving,
            alertViewData = alert,
            isConfirmEnabled = canSubmit,
            onItemClicked = prompt
        )
    }
}
