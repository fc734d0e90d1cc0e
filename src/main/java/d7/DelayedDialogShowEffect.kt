/*
 * Coroutine effect that calls b on the controller, waits 100 ms, and then shows the dialog if one
 * was given.
 */
package d7

import androidx.compose.ui.platform.d4_2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import app.focus.w_2

class DelayedDialogShowEffect(
    private val controller: w_2,
    private val dialog: d4_2?
) : suspend CoroutineScope.() -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        controller.b()
        // If the coroutine is cancelled during this delay, show is never called.
        delay(DIALOG_SHOW_DELAY)
        dialog?.show()
    }

    private companion object {
        const val DIALOG_SHOW_DELAY = 100L
    }
}
