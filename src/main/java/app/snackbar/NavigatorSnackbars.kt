package app.snackbar

/**
 * Shows the snackbar; its action runs [onActionClicked].
 */
fun Navigator.showSnackbar(snackbar: SnackbarMessage, onActionClicked: () -> Unit) =
    show(snackbar) { onActionClicked() }
