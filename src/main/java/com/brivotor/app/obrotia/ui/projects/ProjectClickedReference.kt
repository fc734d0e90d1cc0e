/*
 * Adapts a project cell click into the view model's onProjectClicked input, passing the clicked
 * identifier unchanged.
 */
package com.brivotor.app.obrotia.ui.projects

import identifiers.Identifier
import app.projects.Project
import java.util.UUID

class ProjectClickedReference(private val receiver: ProjectSelectionViewModel.Inputs) :
    Function1<Identifier<Project, UUID>, Unit> {

    override fun invoke(selection: Identifier<Project, UUID>) = receiver.onProjectClicked(selection)
}
