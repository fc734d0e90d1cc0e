/*
 * Looks up config values by typed key; the key's value type fixes what getValue returns.
 */
package app.config2

interface ConfigStore {
    fun <ValueT : Any> getValue(key: ConfigKey<ValueT>): ValueT
    fun addListener(listener: ConfigListener)
    fun removeListener(listener: ConfigRemovalListener)
}
