/*
 * Renames two interfaces: ComparableItem is Kotlin's Comparable, and LabeledItem is
 * IdentifiableItem.
 */
package app.sort

/**
 * The names Connection gives the list item interfaces: it orders against its own kind and is read
 * by the grouped lists through its id text and itself.
 */
typealias ComparableItem<T> = Comparable<T>

typealias LabeledItem = IdentifiableItem
