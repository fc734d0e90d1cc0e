/*
 * Shows an alert for the given view data, with every click, dismiss and cancel callback optional
 * and null by default.
 */
package app.alert

interface AlertDisplayer {
    fun show(
        viewData: AlertViewData,
        onPositiveClicked: ((AlertViewData) -> Unit)? = null,
        onNegativeClicked: ((AlertViewData) -> Unit)? = null,
        onDismissed: ((AlertViewData) -> Unit)? = null,
        onCancelled: ((AlertViewData) -> Unit)? = null,
    )
}
