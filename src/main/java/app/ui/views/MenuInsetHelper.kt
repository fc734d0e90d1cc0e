package app.ui.views

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.drawable.InsetDrawable
import androidx.appcompat.view.menu.MenuBuilder
import androidx.appcompat.widget.PopupMenu
import app.resources2.dpToPx

/**
 * Adds horizontal insets to the icons of the items in the menu of [menuHost].
 */
@SuppressLint("RestrictedApi")
object MenuInsetHelper {
    @JvmStatic
    fun applyMenuIconInsets(menuHost: PopupMenu, context: Context) {
        val menu = menuHost.menu as? MenuBuilder ?: return
        // The MenuBuilder is reached through restricted API, which is why the lint suppression is
        // needed. If the host's menu is not a MenuBuilder, nothing is changed.
        menu.setOptionalIconsVisible(true)

        val parentWidth = context.dpToPx(8)
        val iconWidth = context.dpToPx(12)

        for (item in menu.visibleItems) {
            val icon = item.icon
            if (icon != null) {
                // Each icon is wrapped with 8dp of inset on the left and 12dp on the right. Items
                // without an icon are left alone.
                item.icon = InsetDrawable(icon, parentWidth, 0, iconWidth, 0)
            }
        }
    }

    /** The same, under the name some of the app's Java dispatchers call. */
    @JvmStatic
    fun configure(menuHost: PopupMenu, context: Context) = applyMenuIconInsets(menuHost, context)
}
