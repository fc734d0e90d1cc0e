/*
 * Callable that closes a menu by clearing its expanded flag.
 */
package app.photo

import androidx.compose.runtime.MutableState

class DismissMenuAction(private val expandedState: MutableState<Boolean>) : () -> Unit {
    override fun invoke() {
        expandedState.value = false
    }
}
