/*
 * A click listener whose behavior is chosen by kind.
 */
package promptscreen

import android.view.View
import com.brivotor.app.pelteren.ui.PelteRenActivity

/**
 * The prompt detail screen's plain clicks: [kind] 0 is the toolbar's navigation button (back),
 * 1 the comment send button.
 */
class PromptDetailClickListener(
    private val activity: PelteRenActivity,
    private val kind: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (kind) {
            // Going through the back dispatcher lets any registered back callbacks run first. Any
            // kind other than 0 sends the comment.
            0 -> activity.onBackPressedDispatcher.onBackPressed()
            else -> activity.sendComment()
        }
    }
}
