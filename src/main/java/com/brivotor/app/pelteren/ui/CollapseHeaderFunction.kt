/*
 * Hides the activity header, reapplies its visibility, then sets a new ClickDispatcher as the
 * header's click listener.
 */
package com.brivotor.app.pelteren.ui

import app.clicks.ClickDispatcher

class CollapseHeaderFunction(private val activity: PelteRenActivity) : () -> Unit {
  override fun invoke() {
    activity.headerVisible = false
    activity.updateHeaderVisibility()
    // The listener is replaced only after the visibility update.
    activity.activityBinding.header.setOnClickListener(ClickDispatcher(14, activity))
  }
}
