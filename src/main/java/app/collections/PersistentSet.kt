/*
 * Read-only set contract that adds filter and remove, each returning a result.
 */
package app.collections

interface PersistentSet<out E> : ImmutableSet<E> {

    fun filter(predicate: k0.f2_2.c_2<@UnsafeVariance E, Boolean>): p0.b_2<E>

    fun remove(element: @UnsafeVariance E): p0.b_2<E>
}
