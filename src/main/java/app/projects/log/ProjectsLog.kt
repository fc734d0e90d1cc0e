package app.projects.log

import logging.Logger

object ProjectsLog {
    /**
     * Shared logger for the projects feature.
     */
    val log = Logger("wo.projects")
}
