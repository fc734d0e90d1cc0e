package app.pelteren.flow

import androidx.viewpager2.widget.ViewPager2
import com.brivotor.app.pelteren.ui.PelteRenActivity

/**
 * Shows the comment input only for state 0 while the header is visible.
 */
internal class PageChangeListener(private val activity: PelteRenActivity) :
    ViewPager2.OnPageChangeCallback() {

    /**
     * State 0 is ViewPager2's idle state; a missing content state counts as a hidden header,
     * keeping the input hidden.
     */
    override fun onPageScrollStateChanged(state: Int) {
        activity.setCommentInputVisible(state == 0 && activity.contentState?.isVisible ?: false)
    }
}
