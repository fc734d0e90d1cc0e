/*
 * Applies a CommentInputViewData to the comment bar. It stores the data as the activity's content
 * state and sets the hint. One flag controls focus and both buttons, and the activity sets overall
 * visibility. Each button's visibility change is then preceded by a 300 ms auto transition on the
 * input container.
 */
package app.pelteren.flow

import android.view.View
import androidx.transition.AutoTransition
import androidx.transition.TransitionManager
import com.brivotor.app.pelteren.ui.PelteRenActivity

class CommentInputRenderer(private val activity: PelteRenActivity) {

    suspend fun invoke(viewData: CommentInputViewData) {
        activity.contentState = viewData
        val content = activity.contentBinding
        content.contentPelteRenCommentInput.hint = viewData.placeholderText

        // One flag sets focus on both the container and the text field and enables both buttons.
        // LoadingOverlayRenderer also writes the field's focus, so whichever renderer runs last
        // decides it.
        content.contentPelteRenCommentInputContainer.isFocusable = viewData.isInputEnabled
        content.contentPelteRenCommentInputContainer.isFocusableInTouchMode = viewData.isInputEnabled
        content.contentPelteRenCommentInput.isFocusable = viewData.isInputEnabled
        content.contentPelteRenCommentInput.isFocusableInTouchMode = viewData.isInputEnabled
        content.contentPelteRenCommentAttachButton.isEnabled = viewData.isInputEnabled
        content.contentPelteRenCommentSendButton.isEnabled = viewData.isInputEnabled

        activity.setCommentInputVisible(viewData.isVisible)

        // The transition records the current layout before the visibility change that follows, so
        // that change is animated instead of applied instantly.
        TransitionManager.beginDelayedTransition(
            content.contentPelteRenCommentInputContainer,
            AutoTransition().apply {
                duration = 300L
                addTarget(content.contentPelteRenCommentAttachButton)
            }
        )
        content.contentPelteRenCommentAttachButton.visibility = if (viewData.showAttachButton) View.VISIBLE else View.GONE

        TransitionManager.beginDelayedTransition(
            content.contentPelteRenCommentInputContainer,
            AutoTransition().apply {
                duration = 300L
                addTarget(content.contentPelteRenCommentSendButton)
            }
        )
        content.contentPelteRenCommentSendButton.visibility = if (viewData.showSendButton) View.VISIBLE else View.GONE
    }
}
