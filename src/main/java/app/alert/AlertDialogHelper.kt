package app.alert

/** Shows [viewData] through [displayer]; [confirmHandler] runs when the positive action is chosen. */
object AlertDialogHelper {
    fun show(
        displayer: AlertDisplayer,
        viewData: AlertViewData,
        confirmHandler: ((AlertViewData) -> Unit)? = null,
    ) = displayer.show(viewData, onPositiveClicked = confirmHandler)
}
