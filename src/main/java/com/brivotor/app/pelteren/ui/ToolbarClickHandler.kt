/*
 * Forwards any toolbar click to the detail view model's add-attachment input and ignores the
 * clicked view.
 */
package com.brivotor.app.pelteren.ui

import android.view.View

class ToolbarClickHandler(private val activity: PelteRenActivity) : (View) -> Unit {
  override fun invoke(view: View) {
    activity.detailViewModel.inputs.onAddAttachmentClicked()
  }
}
