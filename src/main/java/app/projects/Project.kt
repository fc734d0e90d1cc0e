/*
 * Domain model of a project with its status, creator and creation time.
 */
package app.projects

import identifiers.Identifier
import time.DateTime
import app.model.user.User
import java.util.UUID

data class Project(
    @JvmField
    val id: Identifier<Project, UUID>,
    val name: String,
    val description: String?,
    val status: ProjectStatus,
    val createdBy: User?,
    val createdAt: DateTime
) {
    /**
     * Computed once at construction from status. Because it is declared in the class body, it is
     * left out of equals, hashCode, toString and copy.
     */
    val isActive: Boolean = status == ProjectStatus.ACTIVE
}
