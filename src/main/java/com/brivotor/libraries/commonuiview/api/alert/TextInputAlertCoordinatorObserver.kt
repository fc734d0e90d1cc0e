/*
 * Gives a TextInputAlertDialog found in the coordinator's fragment manager the coordinator's
 * confirm, cancel and dismiss handlers when the observed owner is created. The remaining lifecycle
 * callbacks do nothing.
 */
package com.brivotor.libraries.commonuiview.api.alert

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

import app.alert.TextInputAlertCoordinator
import app.alert.TextInputAlertDialog

class TextInputAlertCoordinatorObserver(
  private val state: TextInputAlertCoordinator,
) : DefaultLifecycleObserver {

  /**
   * Read anew on each access. A missing fragment, or one of another type under this tag, yields
   * null, and onCreate then sets nothing.
   */
  private val fragment
    get() = state.fragmentManager
      .findFragmentByTag("TextInputDialogFragment") as? TextInputAlertDialog

  override fun onCreate(owner: LifecycleOwner) {
    // Reattach the callbacks to a dialog restored by the fragment manager.
    fragment?.apply {
      this.onConfirm = state.onPositiveSubmitted
      this.onCancel = state.onNegativeSubmitted
      this.onDismissed = state.onDismissedInput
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
