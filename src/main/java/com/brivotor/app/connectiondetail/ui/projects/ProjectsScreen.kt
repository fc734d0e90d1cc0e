/*
 * Describes what the projects view shows: either nothing, or the detail of one project picked by
 * its identifier.
 */
package com.brivotor.app.connectiondetail.ui.projects

import identifiers.Identifier
import app.projects.Project
import java.util.UUID

sealed class ProjectsScreen {

    object Empty : ProjectsScreen()

    data class ProjectDetail(val projectId: Identifier<Project, UUID>) : ProjectsScreen()
}
