/*
 * Wraps a typed UUID identifier of a user, a connection, a project or a tag in one of five key
 * kinds, two of them for connections.
 */
package app.activity

import app.connections.model.Connection
import identifiers.Identifier
import app.projects.Project
import app.tags.flow.Tag
import app.model.user.User
import java.util.UUID

sealed class ThreadKey {
  /**
   * Prefixes the id with its kind, so an implicit and an explicit key for the same connection id
   * still give different strings, as in implicitConnection-X and explicitConnection-X. The when
   * covers every sealed subclass, so adding a new subclass fails to compile until it gets a prefix
   * here.
   */
  fun key(): String {
    return when (this) {
      is ExplicitConnectionKey -> "explicitConnection-$id"
      is ImplicitConnectionKey -> "implicitConnection-$id"
      is ImplicitUserKey -> "implicitUser-$id"
      is ProjectKey -> "project-$id"
      is TagKey -> "tag-$id"
    }
  }

  data class ImplicitUserKey(val id: Identifier<User, UUID>) : ThreadKey() {
    /**
     * Overridden so the text shows the kind without the Key suffix, as in ImplicitUser(id=X).
     */
    override fun toString(): String = "ImplicitUser(id=$id)"
  }

  data class ImplicitConnectionKey(val id: Identifier<Connection, UUID>) : ThreadKey() {
    override fun toString(): String = "ImplicitConnection(id=$id)"
  }

  data class ExplicitConnectionKey(val id: Identifier<Connection, UUID>) : ThreadKey() {
    override fun toString(): String = "ExplicitConnection(id=$id)"
  }

  data class ProjectKey(val id: Identifier<Project, UUID>) : ThreadKey() {
    override fun toString(): String = "Project(id=$id)"
  }

  data class TagKey(val id: Identifier<Tag, UUID>) : ThreadKey() {
    override fun toString(): String = "Tag(id=$id)"
  }
}
