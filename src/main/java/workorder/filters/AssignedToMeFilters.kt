/*
 * Holds one shared Logger created with the tag "wo.assignedToMe".
 */
package workorder.filters

import app.logging3.Logger

object AssignedToMeFilters {
    val assignedToMeFilter = Logger("wo.assignedToMe")
}
