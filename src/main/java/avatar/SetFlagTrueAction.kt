/*
 * Sets the shared Boolean state to true on each call, and repeated calls leave it true.
 */
package avatar

import androidx.compose.runtime.MutableState

internal class SetFlagTrueAction(
    private val flagState: MutableState<Boolean>
) : () -> Unit {

    override fun invoke() {
        flagState.value = true
    }
}
