/*
 * Renders an alert as a Material AlertDialog. The title, message and button labels come from the
 * view data, and each dismissal or button click reports the alert's id through the callbacks.
 */
package app.photo

import androidx.compose.material.AlertDialog
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import app.alert.AlertViewData

@Composable
internal fun ShowAlert(viewData: AlertViewData, callbacks: AlertCallbacks) {
    // Dismissing by back press or by tapping outside counts as a cancel. The dismiss button exists
    // only when negativeActionText is non-null, and if negativeClick is null that button calls
    // cancelled instead.
    AlertDialog(
        onDismissRequest = { callbacks.cancelled(viewData.id) },
        confirmButton = {
            TextButton(onClick = { callbacks.positiveClick(viewData.id) }) {
                Text(text = viewData.positiveActionText)
            }
        },
        dismissButton = {
            viewData.negativeActionText?.let { negativeActionText ->
                TextButton(onClick = {
                    callbacks.negativeClick?.invoke(viewData.id) ?: callbacks.cancelled(viewData.id)
                }
                ) {
                    Text(text = negativeActionText)
                }
            }
        },
        title = { Text(text = viewData.title) },
        text = { Text(text = viewData.message) }
    )
}

/** The alert dialog under the name the screens call it by. */
@Composable
fun AlertDialogContent(alert: AlertViewData, callbacks: AlertCallbacks) = ShowAlert(alert, callbacks)
