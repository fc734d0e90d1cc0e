package app.log

import app.logging3.Logger
import app.projects.log.ProjectsLog

/** The projects feature's logger, under the name the project documents screen logs through. */
val logger: Logger get() = ProjectsLog.log
