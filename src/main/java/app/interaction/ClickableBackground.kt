/*
 * Sets a view's background and tap handler together, so the ripple appears only on views whose
 * taps run onClick.
 */
package app.interaction

import android.view.View
import app.resources2.getThemeDrawable

/**
 * A clickable view gets the selectable ripple and [onClick]; otherwise it has no background and a
 * tap goes to [onNotClickable] instead.
 */
fun View.setupClickableBackground(isClickable: Boolean, onNotClickable: () -> Unit, onClick: () -> Unit) {
    if (isClickable) {
        // The borderless ripple comes from the current theme's attribute, so its look follows the
        // theme.
        background = context.getThemeDrawable(android.R.attr.selectableItemBackgroundBorderless)
        setOnClickListener { onClick() }
    } else {
        background = null
        // The listener is still set here, which also makes the view clickable, so taps reach
        // onNotClickable.
        setOnClickListener { onNotClickable() }
    }
}
