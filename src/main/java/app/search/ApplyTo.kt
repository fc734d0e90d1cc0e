/*
 * Assigns a value to a MutableStateFlow from within an expression chain.
 */
package app.search

import kotlinx.coroutines.flow.MutableStateFlow

/**
 * Makes this value the state's current value.
 */
fun <T> T.applyTo(state: MutableStateFlow<in T>) {
    state.value = this
}
