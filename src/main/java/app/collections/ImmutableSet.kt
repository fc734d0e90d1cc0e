/*
 * Read-only set contract that adds no members to Kotlin's Set.
 */
package app.collections

interface ImmutableSet<out E> : Set<E>
