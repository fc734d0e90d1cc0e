/*
 * Sets the shared Boolean state to false on each call, and repeated calls leave it false.
 */
package avatar

import androidx.compose.runtime.MutableState

internal class SetFlagFalseAction(
    private val flagState: MutableState<Boolean>
) : () -> Unit {

    override fun invoke() {
        flagState.value = false
    }
}
