/*
 * Declares the item views that list code reads: id text plus the item, sorting keys by property
 * name, and filter tags. The three aliases below only rename these interfaces.
 */
package app.sort

/**
 * What the grouped lists (view configurations) read of an item: its id text and the item itself.
 */
interface IdentifiableItem {
    val idString: String
    val item: Any
}

/**
 * The server's sorting keys of an item, by property name.
 */
interface SortableTagged {
    val sortingProperties: Map<String, String>
}

/**
 * The plain tag strings that list filters match.
 */
interface TagFilterable {
    val tags: List<String>
}

typealias SortableItem = SortableTagged
typealias SearchableItem = TagFilterable
typealias PrioritizedItem = IdentifiableItem
