/*
 * Callback that only sets the held Boolean state to false.
 */
package app.documents.detail

import androidx.compose.runtime.MutableState

class SetFalseAction(
    @JvmField
    val state: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        state.value = false
    }
}
