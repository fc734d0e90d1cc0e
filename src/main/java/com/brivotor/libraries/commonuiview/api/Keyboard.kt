/*
 * Shows the soft keyboard for a view from an activity.
 */
package com.brivotor.libraries.commonuiview.api

import android.app.Activity
import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager

/** Focuses [view] and shows the soft keyboard for it. */
fun Activity.showKeyboard(view: View) {
    // The view takes focus first, because the input method serves the focused view. SHOW_IMPLICIT
    // marks the request as not explicitly made by the user.
    view.requestFocus()
    val inputMethodManager = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    inputMethodManager.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
}
