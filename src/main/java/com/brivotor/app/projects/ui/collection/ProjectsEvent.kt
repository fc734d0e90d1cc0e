/*
 * Declares the one-off events the projects view model sends its activity, here only opening a
 * project's detail screen.
 */
package com.brivotor.app.projects.ui.collection

import app.projects.Project
import identifiers.Identifier
import java.util.UUID

public sealed class ProjectsEvent {
  public data class NavigateToProjectDetail(public val projectId: Identifier<Project, UUID>) : ProjectsEvent()
}
