/*
 * Read-only list type whose add, remove, removeAll and set operations each return a PersistentList
 * as their result.
 */
package app.collections

interface PersistentList<out E> : ImmutableList<E> {

    fun add(index: Int, element: @UnsafeVariance E): PersistentList<E>

    fun add(element: @UnsafeVariance E): PersistentList<E>

    fun addAll(elements: Collection<@UnsafeVariance E>): PersistentList<E>

    fun builder(): n0.e_2<@UnsafeVariance E>

    fun removeAt(index: Int): PersistentList<E>

    fun remove(element: @UnsafeVariance E): PersistentList<E>

    fun removeAll(elements: Collection<@UnsafeVariance E>): PersistentList<E>

    fun set(index: Int, element: @UnsafeVariance E): PersistentList<E>

    fun mutate(mutator: n0.b_2.a): PersistentList<E>
}
