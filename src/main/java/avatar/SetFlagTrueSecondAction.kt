/*
 * Behaves like SetFlagTrueAction, because each call sets the shared Boolean state to true.
 */
package avatar

import androidx.compose.runtime.MutableState

internal class SetFlagTrueSecondAction(
    private val flagState: MutableState<Boolean>
) : () -> Unit {

    override fun invoke() {
        flagState.value = true
    }
}
