/*
 * Shows an alert through a displayer, passing either just a positive handler or all four outcome
 * callbacks.
 */
package app.alert

/** Shows [viewData] through [displayer]; [confirmHandler] runs when the positive action is chosen. */
object AlertDialogHelper {
    /**
     * Only the positive callback is set by name, so the displayer's other callbacks keep their
     * defaults.
     */
    fun show(
        displayer: AlertDisplayer,
        viewData: AlertViewData,
        confirmHandler: ((AlertViewData) -> Unit)? = null,
    ) = displayer.show(viewData, onPositiveClicked = confirmHandler)

    /**
     * All four callbacks, in the form the app's Java toolbar listener (app/connectiondetail/MultiActionListener)
     * calls it (the last argument is the compiled default-argument mask; every callback is passed).
     */
    @JvmStatic
    fun show(
        displayer: AlertDisplayer,
        viewData: AlertViewData,
        onPositiveClicked: ((AlertViewData) -> Unit)?,
        onNegativeClicked: ((AlertViewData) -> Unit)?,
        onDismissed: ((AlertViewData) -> Unit)?,
        onCancelled: ((AlertViewData) -> Unit)?,
        mask: Int,
    ) = displayer.show(viewData, onPositiveClicked, onNegativeClicked, onDismissed, onCancelled)
}
