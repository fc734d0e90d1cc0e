package projectmodel

/** A project's status (active, archived or cancelled), under the name the toolbar mapping uses. */
typealias ProjectCancellation = app.projects.ProjectStatus
