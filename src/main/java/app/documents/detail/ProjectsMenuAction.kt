/*
 * Click action that sets the shared flag to false first, then invokes the wrapped callback.
 */
package app.documents.detail

import androidx.compose.runtime.MutableState

class ProjectsMenuAction(
    @JvmField
    val state: MutableState<Boolean>,
    private val action: Function0<Unit>,
) : () -> Unit {
    override fun invoke() {
        state.value = false
        this.action.invoke()
    }
}
