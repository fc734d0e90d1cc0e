/*
 * Declares the sorting contracts: string metadata by key, or comparison against T with a title and
 * item.
 */
package sort

import app.sort.TagFilterable

typealias Tagged = TagFilterable

/**
 * Sorting keys of an item, by property name.
 */
interface HasMetadata {
    val metadata: Map<String, String>
}

/**
 * An item that sorts against [T]: its title and the item it stands for.
 */
interface Sortable<T> : Comparable<T> {
    val title: String
    val item: T
}
