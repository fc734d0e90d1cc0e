/*
 * Function object that, when invoked, sets the given boolean state to false.
 */
package app.projects.creation

import androidx.compose.runtime.MutableState

class SetFalseAction(private val state: MutableState<Boolean>) : () -> Unit {
    override fun invoke() {
        val it = state
        it.value = false
    }
}
