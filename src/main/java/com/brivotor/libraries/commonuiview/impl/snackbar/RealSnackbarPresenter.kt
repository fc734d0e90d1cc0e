/*
 * Implements the snackbar navigator by asking the top-activity provider for an activity and
 * drawing on it. This lets view model code show messages without holding an activity reference.
 * The provider is its only state.
 */
package com.brivotor.libraries.commonuiview.impl.snackbar

import android.view.View

import androidx.appcompat.app.AppCompatActivity

import app.activity.TopActivityProvider
import app.snackbar.Navigator
import app.snackbar.SnackbarMessage
import app.snackbar.showSnackbar

/**
 * Shows snackbars for view models, which hold no activity: on the activity on top, or on the next
 * one to come up when there is none.
 */
class RealSnackbarPresenter(
  private val host: TopActivityProvider,
) : Navigator {

  /**
   * The listener reaches showSnackbar unchanged, null included. Any activity that is not an
   * AppCompatActivity is skipped silently.
   */
  override fun show(snackbar: SnackbarMessage, listener: View.OnClickListener?) {
    // The snackbar needs an AppCompatActivity; other activity types show nothing.
    host.withTopActivity { activity -> (activity as? AppCompatActivity)?.showSnackbar(snackbar, listener) }
  }
}
