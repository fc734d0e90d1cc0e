/*
 * A single-method interface; each implementation decides how the short message appears.
 */
package notifications

/**
 * Shows short messages to the user outside a screen's own views.
 */
interface Notifier {
    fun showToast(text: String)
}
