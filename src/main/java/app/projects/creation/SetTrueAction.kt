/*
 * Function object that, when invoked, sets the given boolean state to true.
 */
package app.projects.creation

import androidx.compose.runtime.MutableState

class SetTrueAction(private val state: MutableState<Boolean>) : () -> Unit {
    override fun invoke() {
        val it = state
        it.value = true
    }
}
