/*
 * Builds the edit-mode toolbar by comparing the current form input against the saved project. The
 * saved and current properties and connection ids are each sorted with a comparator before list
 * equality is checked. The confirm button is enabled only when something changed, the input passes
 * length limits and no save is running.
 */
package com.brivotor.app.projects.ui.creation

import com.brivotor.android.getbusy.R
import app.connections.model.Connection
import identifiers.Identifier
import app.projects.ProjectProperty
import app.projects.ProjectWithDetail
import app.projects.creation.KeyedEntryComparator
import app.projects.creation.KeyedItemComparator
import app.projects.creation.KeyedModelComparator
import app.projects.creation.KeyedRecordComparator
import app.projects.creation.ToolbarViewData
import java.util.UUID

class EditToolbarCombiner(
    private val outputs: ProjectCreationViewModel
) {
    fun combine(
        project: ProjectWithDetail?,
        nameAndDescription: Pair<String, String>,
        properties: Map<Identifier<ProjectProperty, UUID>, ProjectProperty>,
        relatedConnectionIds: List<Identifier<Connection, UUID>>,
        isSaving: Boolean
    ): ToolbarViewData {
        val resources = outputs.toolbarFactory.source

        val (name, description) = nameAndDescription
        // With a null project, both saved strings are empty, so an empty form counts as unchanged.
        val nameWas = project?.project?.name.orEmpty()
        val descriptionWas = project?.project?.description.orEmpty()

        val propertiesWere = project?.properties?.sortedWith(KeyedItemComparator<Any>()) ?: emptyList()
        val relatedConnectionIdsWere = project?.relatedConnections?.sortedWith(KeyedModelComparator<Any>()) ?: emptyList()
        val relatedConnectionIdsAre = relatedConnectionIds.sortedWith(KeyedRecordComparator<Any>())

        // Only the current input is trimmed, so a name of "Alpha " against a saved "Alpha" is not
        // a change.
        val nameTrim = name.trim()
        val descriptionTrim = description.trim()
        val propertiesAre = properties.values.sortedWith(KeyedEntryComparator<Any>())

        // Any one difference among the name, description, properties or connections is enough to
        // count as a change.
        val hasChanges =
            nameTrim != nameWas ||
                    descriptionTrim != descriptionWas ||
                    propertiesAre != propertiesWere ||
                    relatedConnectionIdsAre != relatedConnectionIdsWere

        val title = resources.getString(R.string.project_creation_title_edit)
        val nextText = resources.getString(R.string.project_creation_submit_edit)

        // Confirm only for a changed edit with a valid name and property values, while not saving
        return ToolbarViewData(
            title = title,
            navigationButtonText = null,
            showsConfirm = true,
            confirmButtonText = nextText,
            isConfirmButtonEnabled = hasChanges && nameTrim.isNotEmpty() && nameTrim.length <= 50 && propertiesAre.all { it.value.orEmpty().length <= 100 } && !isSaving
        )
    }
}
