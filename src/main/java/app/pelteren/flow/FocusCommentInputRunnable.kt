/*
 * Opens the keyboard on the comment input when run; being a Runnable, it can be posted for later
 * execution.
 */
package app.pelteren.flow

import com.brivotor.app.pelteren.ui.PelteRenActivity
import com.brivotor.libraries.commonuiview.api.showKeyboard

/**
 * Shows the keyboard for the comment input.
 */
internal class FocusCommentInputRunnable(private val activity: PelteRenActivity) : Runnable {
    override fun run() {
        with(activity.contentBinding) {
            activity.showKeyboard(contentPelteRenCommentInput)
        }
    }
}
