/*
 * Holds the handlers an alert dialog calls with the alert's id; negativeClick may be null.
 */
package app.photo

data class AlertCallbacks(
    val cancelled: (id: String) -> Unit,
    val positiveClick: (id: String) -> Unit,
    val negativeClick: ((id: String) -> Unit)?,
)
