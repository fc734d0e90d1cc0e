package snackbarhost

/** The snackbar host, as the prompt edit view model names it. */
typealias SnackbarHostController = app.snackbar.Navigator
