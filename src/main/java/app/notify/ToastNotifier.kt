/*
 * Shows each message as a long-duration Android toast using the supplied context.
 */
package app.notify

import android.content.Context
import android.widget.Toast
import notifications.Notifier

class ToastNotifier(private val context: Context) : Notifier {

    override fun showToast(text: String) {

        Toast.makeText(context, text, Toast.LENGTH_LONG).show()
    }
}
