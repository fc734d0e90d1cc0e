/*
 * Callback that only sets the held Boolean state to true.
 */
package app.documents.detail

import androidx.compose.runtime.MutableState

class SetTrueAction(
    @JvmField
    val state: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        state.value = true
    }
}
