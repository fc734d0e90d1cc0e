/*
 * Attaches a Material number badge to a toolbar, styled from the theme's primary colors and offset
 * dimensions, and lets callers show a count or hide it.
 */
package app.views

import androidx.appcompat.widget.Toolbar
import app.resources2.getThemeColor
import com.brivotor.android.getbusy.R
import com.google.android.material.badge.BadgeDrawable
import com.google.android.material.badge.BadgeUtils

class ToolbarBadge(
    private val toolbar: Toolbar
) {
    val badge: BadgeDrawable = BadgeDrawable.create(toolbar.context).apply {
        number = 0
        // With three characters allowed, the badge caps large counts in a short form such as 99+.
        maxCharacterCount = 3
        badgeGravity = BadgeDrawable.TOP_START
        backgroundColor = toolbar.context.getThemeColor(R.attr.colorPrimary)
        badgeTextColor = toolbar.context.getThemeColor(R.attr.colorOnPrimary)
        verticalOffset = toolbar.context.resources.getDimensionPixelOffset(R.dimen.navigation_badge_offset_y)
        horizontalOffset = toolbar.context.resources.getDimensionPixelOffset(R.dimen.navigation_badge_offset_x)
    }

    init {
        toolbar.post {
            // Attach the badge once the toolbar has been laid out
            BadgeUtils.attachBadgeDrawable(badge, toolbar)
        }

    }

    fun setBadgeCount(count: Int?) {
        when (count) {
            // A null count hides the badge, and any other value is shown as its number.
            null -> badge.isVisible = false
            else -> {
                badge.number = count
                badge.isVisible = true
            }
        }
    }
}
