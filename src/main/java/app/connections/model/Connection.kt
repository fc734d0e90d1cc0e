/*
 * Sealed base for person and organization connections that gives every subclass one ordering,
 * display name, search match and tag list. Subclasses supply only connectionId, name, flags,
 * filterTags and sortingProperties. key, label and idString all derive from connectionId, and tags
 * from filterTags.
 */
package app.connections.model

import identifiers.Identifier
import app.search.SearchPattern
import app.sort.ComparableItem
import app.sort.LabeledItem
import app.sort.SortableItem
import app.sort.TagFilterable
import java.util.UUID

sealed class Connection : ComparableItem<Connection>, LabeledItem, SortableItem, TagFilterable {
    /**
     * Sorts by sanitized display name, then by kind, then by category. A later key is checked only
     * when the earlier ones tie, so two connections with the same name sort by kind.
     */
    override fun compareTo(other: Connection) =
        compareBy(
            NameSortKey,
            TypeSortKeyFunction,
            DateSortKeyFunction,
        ).compare(this, other)

    val label get() = com.airbnb.epoxy.i0_2.c(key)

    override val idString: String get() = label

    override val item: Any get() = sortableItem
    /**
     * A person falls back from name to the user's displayName, and then to an empty string when
     * both are null.
     */
    val displayName get() = when (this) {
        is PersonConnection -> (name ?: user?.displayName).orEmpty()
        is OrganizationConnection -> name
    }

    val key: Identifier<Connection, UUID> get() = connectionId

    abstract val connectionId: Identifier<Connection, UUID>

    abstract val name: String?

    abstract val isHidden: Boolean

    abstract val filterTags: List<String>

    override val tags: List<String> get() = filterTags

    abstract override val sortingProperties: Map<String, String>

    abstract val isPerson: Boolean

    abstract val isArchived: Boolean

    /**
     * A person with a user matches on a non-null name or on the email address. A person without a
     * user matches only on a non-null name.
     */
    fun matchesFilter(pattern: SearchPattern): Boolean =
        when (this) {
            is OrganizationConnection -> pattern.matches(name)
            is PersonConnection -> {
                val personName = name
                val user = this.user
                if (user != null) {
                    (personName != null && pattern.matches(personName)) ||
                        pattern.matches(user.emailAddress)
                } else {
                    personName != null && pattern.matches(personName)
                }
            }
        }

    val sortableItem get() = this
}
