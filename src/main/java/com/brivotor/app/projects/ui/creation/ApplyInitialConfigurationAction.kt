/*
 * Reads the first emitted configuration once and seeds the view model's form state from it.
 * Without a project id it only copies the preselected connection ids into propertyValues. With an
 * id it takes the first lazyAccountTrial value and fills the name, notes, selected properties and
 * related connections from that project.
 */
package com.brivotor.app.projects.ui.creation

import identifiers.Identifier
import app.projects.ProjectProperty
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.update
import java.util.UUID

class ApplyInitialConfigurationAction(
    private val outputs: ProjectCreationViewModel
) {
    suspend operator fun invoke() {
        // A null first configuration returns without changing any state.
        val configuration = outputs.configuration.first() ?: return
        val id = configuration.projectId

        // New project: only preselect the given connections
        if (id == null) {
            val connectionIds = configuration.connectionIds
            // An empty id list leaves propertyValues as it was.
            if (connectionIds.isNotEmpty()) {
                outputs.propertyValues.update { connectionIds }
            }

            return
        }

        // Editing: seed the form state from the existing project
        val data = outputs.lazyAccountTrial.value.first()

        // A missing project or field becomes an empty string, so the form never holds null.
        outputs.nameState.update { data?.project?.name.orEmpty() }
        outputs.notesState.update { data?.project?.description.orEmpty() }

        outputs.selectedProperties.update {
            mutableMapOf<Identifier<ProjectProperty, UUID>, String>().apply {
                // Each property id maps to its value, with a null value stored as an empty string.
                data?.properties?.forEach { property ->
                    put(property.id, property.value.orEmpty())
                }
            }
        }
        outputs.propertyValues.update { data?.relatedConnections ?: emptyList() }
    }
}
