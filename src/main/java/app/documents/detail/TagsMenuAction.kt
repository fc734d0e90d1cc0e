/*
 * Click action that resets the shared flag to false, then runs the wrapped callback.
 */
package app.documents.detail

import androidx.compose.runtime.MutableState

class TagsMenuAction(
    @JvmField
    val state: MutableState<Boolean>,
    private val action: Function0<Unit>,
) : () -> Unit {
    override fun invoke() {
        state.value = false
        this.action.invoke()
    }
}
