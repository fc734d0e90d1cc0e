/*
 * Shows alert dialogs on whichever activity TopActivityProvider offers, and waits for the next
 * resume when the fragment manager has already saved its state. Showing puts the caller's handlers
 * into an AlertDialogFragment and wraps the tertiary and dismiss handlers in adapters tied to an
 * activity lifecycle observer. It then registers that observer with the activity.
 */
package com.brivotor.libraries.commonuiview.impl.alert

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner

import app.alert.AlertDialogFragment
import app.alert.AlertDisplayer
import app.alert.AlertViewData

import com.brivotor.libraries.commonuiview.api.activity.ConfigureActivityLifecycleObserver

import app.activity.TopActivityProvider

import ui.alert.AlertActionsBinder
import ui.alert.AlertCallbackAdapter
import ui.alert.AlertCancelAdapter

class RealAlertPresenter(
  private val host: TopActivityProvider,
) : AlertDisplayer {

  override fun show(
    viewData: AlertViewData,
    onPrimary: ((AlertViewData) -> Unit)?,
    onSecondary: ((AlertViewData) -> Unit)?,
    onDismiss: ((AlertViewData) -> Unit)?,
    onTertiary: ((AlertViewData) -> Unit)?,
  ) {
    // Hosts that are not a FragmentActivity are ignored: no alert is shown and none of the
    // handlers is called.
    host.withTopActivity { activity ->
      if (activity is FragmentActivity) {
        // Wait for the next resume when the fragment state is already saved.
        if (activity.supportFragmentManager.isStateSaved &&
          !activity.lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)
        ) {
          // Showing the dialog commits a fragment transaction, and that throws once state is
          // saved, so this observer waits for the next onResume.
          activity.lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onResume(owner: LifecycleOwner) {
              // Show the alert only once.
              owner.lifecycle.removeObserver(this)

              activity.showAlertDialog(
                viewData,
                onPrimary,
                onSecondary,
                onTertiary,
                onDismiss,
              )
            }
          })
        } else {
          activity.showAlertDialog(
            viewData,
            onPrimary,
            onSecondary,
            onTertiary,
            onDismiss,
          )
        }
      }
    }
  }

  /**
   * The parameter order differs from show: here tertiary comes before dismiss, and both call sites
   * pass them by position.
   */
  private fun FragmentActivity.showAlertDialog(
    viewData: AlertViewData,
    onPrimary: ((AlertViewData) -> Unit)?,
    onSecondary: ((AlertViewData) -> Unit)?,
    onTertiary: ((AlertViewData) -> Unit)?,
    onDismiss: ((AlertViewData) -> Unit)?,
  ) {
    val actions = AlertActionsBinder(this@RealAlertPresenter, onPrimary, onSecondary, onTertiary, onDismiss)
    val observer = ConfigureActivityLifecycleObserver(
      this,
      host,
      actions,
    )

    AlertDialogFragment.newInstance(viewData).apply {
      this.onPositiveClick = onPrimary
      this.onNegativeClick = onSecondary
      // Cancel and dismiss go through adapters that hold the observer, while the positive and
      // negative handlers are set directly.
      this.onCancelled = AlertCallbackAdapter(observer, onTertiary)
      this.onDismissedCallback = AlertCancelAdapter(observer, onDismiss)
    }
      .show(supportFragmentManager, "AlertDialogFragment")

    // Observe the activity's lifecycle.
    observer.activity.lifecycle.addObserver(observer)
  }
}
