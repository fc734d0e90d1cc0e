/*
 * Switches a view between clickable and inert, setting its background, listener, clickable flag
 * and focusable flag together.
 */
package app.ui.views

import android.annotation.SuppressLint
import android.graphics.drawable.Drawable
import android.view.View

object ViewClickHelper {
    @JvmStatic
    @SuppressLint("DenyListedApi")
    fun disableClick(view: View) {
        view.setOnClickListener(null)
        view.isClickable = false
    }

    fun setClickableBackground(
        view: View,
        isClickable: Boolean,
        clickableBackground: () -> Drawable? = { null },
        listener: View.OnClickListener?
    ) {
        // The background lambda runs only in the clickable branch. Its default gives no
        // background.
        if (isClickable) {
            view.background = clickableBackground()
            view.setOnClickListener(listener)
        } else {
            view.background = null
            disableClick(view)
        }
        // Focusable follows clickable, so a disabled view also drops out of keyboard focus.
        view.isClickable = isClickable
        view.isFocusable = isClickable
    }
}

/** [ViewClickHelper.setClickableBackground] on this view, with the click handed the view. */
fun View.setClickableBackground(isClickable: Boolean, background: () -> Drawable?, onClick: (View) -> Unit) =
    ViewClickHelper.setClickableBackground(this, isClickable, background, onClick)

/** [ViewClickHelper.disableClick] on this view. */
fun View.disableAction() = ViewClickHelper.disableClick(this)
