/*
 * One-off events from project info; LaunchEdit names the project to edit.
 */
package com.brivotor.app.projects.ui.info

import identifiers.Identifier
import app.projects.Project
import java.util.UUID

sealed class ProjectInfoEvent {
    data class LaunchEdit(val projectId: Identifier<Project, UUID>) : ProjectInfoEvent()
}
