/*
 * Gives an AlertDialogFragment found in the coordinator's fragment manager the coordinator's
 * positive, negative and dismiss handlers when the observed owner is created. Every other
 * lifecycle callback is empty.
 */
package com.brivotor.libraries.commonuiview.api.alert

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

import app.alert.AlertCoordinator
import app.alert.AlertDialogFragment

class AlertCoordinatorObserver(
  private val state: AlertCoordinator,
) : DefaultLifecycleObserver {

  /**
   * Looked up again on each read. It is null when no fragment has this tag or the fragment has
   * another type, and onCreate then does nothing.
   */
  private val fragment
    get() = state.fragmentManager
      .findFragmentByTag("AlertDialogFragment") as? AlertDialogFragment

  override fun onCreate(owner: LifecycleOwner) {
    // Reattach the callbacks to a dialog restored by the fragment manager.
    fragment?.apply {
      this.onPositiveClick = state.onPositiveClicked
      this.onNegativeClick = state.onNegativeClicked
      this.onDismissedCallback = state.onDismissed
    }
  }

  override fun onDestroy(owner: LifecycleOwner) {
  }

  override fun onPause(owner: LifecycleOwner) {
  }

  override fun onResume(owner: LifecycleOwner) {
  }

  override fun onStart(owner: LifecycleOwner) {
  }

  override fun onStop(owner: LifecycleOwner) {
  }
}
