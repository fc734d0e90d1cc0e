/*
 * Provides one shared logger, named wo.projects, for project code.
 */
package app.projects.log

import app.logging3.Logger

object ProjectsLog {
    val log = Logger("wo.projects")
}
