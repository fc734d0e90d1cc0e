package com.brivotor.app.projects.ui.creation

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import dates.DateRange
import identifiers.Identifier
import app.projects.creation.ProjectCreationViewData
import projectcreation.ProjectFormState
import app.projects.ProjectProperty
import projects.ProjectType
import java.util.UUID

/**
 * Scaffold content of the project creation screen: lays out the form inside the scaffold's padding.
 */
internal fun ProjectCreationContent(
    nameText: String,
    notes: String,
    trial: ProjectFormState,
    screenState: ProjectCreationViewData,
    onPropertySelected: (PropertyValuesMap) -> Unit,
    onNameChanged: (String) -> Unit,
    onNotesChanged: (String) -> Unit,
    onConnectionAdded: (Identifier<ProjectProperty, UUID>, String) -> Unit,
    onBack: () -> Unit,
    onProjectTypeSelected: (ProjectType) -> Unit,
    dateRange: DateRange,
): @Composable (PaddingValues) -> Unit = { padding ->
  RelationsSection(nameText, notes, trial, screenState, onPropertySelected, onNameChanged, onNotesChanged, onConnectionAdded, onBack, onProjectTypeSelected, dateRange, Modifier.padding(padding))
}
