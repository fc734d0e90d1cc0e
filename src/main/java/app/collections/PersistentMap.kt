/*
 * Read-only Map contract extended with a single builder() factory method.
 */
package app.collections

interface PersistentMap<out K, out V> : Map<K, V> {
    fun builder(): o0.e_2<@UnsafeVariance K, @UnsafeVariance V>
}
