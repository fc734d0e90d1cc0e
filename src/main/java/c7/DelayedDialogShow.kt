/*
 * Requests focus through state, suspends 100 ms, then shows the keyboard via dialog unless it is
 * null.
 */
package c7

import androidx.compose.ui.platform.SoftwareKeyboardController
import app.benefits.FeatureBenefit
import kotlinx.coroutines.delay

internal suspend fun delayedDialogShow(
    state: FeatureBenefit,
    dialog: SoftwareKeyboardController?,
) {
    state.requestFocus()

    delay(100)

    dialog?.show()
}
