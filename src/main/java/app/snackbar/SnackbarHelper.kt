/*
 * Shows a Material snackbar from an activity, attaching it to the first CoordinatorLayout found
 * under the activity's content view. The message text, duration and action text come from the
 * SnackbarMessage.
 */
package app.snackbar

import android.view.View
import android.view.ViewGroup

import androidx.appcompat.app.AppCompatActivity
import androidx.coordinatorlayout.widget.CoordinatorLayout

import com.google.android.material.snackbar.Snackbar

fun AppCompatActivity.showSnackbar(snackbar: SnackbarMessage, listener: View.OnClickListener?) {
  val contentView = findViewById<View>(android.R.id.content)
  // Uses the content view itself when no CoordinatorLayout exists anywhere below it.
  val coordinatorLayout = findCoordinatorLayout(contentView) ?: contentView
  
  val messageText = snackbar.text
  val duration = snackbar.duration
  
  val bottomBar = Snackbar.make(coordinatorLayout, messageText, duration)
  val actionText = snackbar.actionText
  bottomBar.setAction(actionText, listener)
  bottomBar.show()
}

/**
 * Depth-first pre-order search: checks the view itself, then each child subtree in index order,
 * and returns the first match, or null when there is none.
 */
fun findCoordinatorLayout(view: View): CoordinatorLayout? {
  if (view is CoordinatorLayout)
    return view
  else if (view is ViewGroup) {
    for (i in 0 until view.childCount) {
      val child = view.getChildAt(i)
      val result = findCoordinatorLayout(child)
      if (result != null) {
        return result
      }
    }
  }
  return null
}
