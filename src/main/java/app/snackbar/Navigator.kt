package app.snackbar

import android.view.View

/**
 * Implementations show the given snackbar, and the listener may be null.
 */
interface Navigator {
  fun show(snackbar: SnackbarMessage, listener: View.OnClickListener?)

  /** A snackbar without an action. */
  fun showSnackbar(snackbar: SnackbarMessage) = show(snackbar, null)
}
