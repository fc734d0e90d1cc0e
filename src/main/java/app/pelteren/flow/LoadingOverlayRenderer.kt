/*
 * Toggles the loading overlay and, while it shows, removes focus from the comment field and
 * content and hides every toolbar menu item. When loading ends it restores focus and rebuilds the
 * menu from the actions in activity.toolbarHost, which ViewStateRenderer sets.
 */
package app.pelteren.flow

import android.view.View
import androidx.core.view.size
import com.brivotor.app.pelteren.ui.PelteRenActivity

class LoadingOverlayRenderer(private val activity: PelteRenActivity) {

    suspend fun invoke(isLoading: Boolean) {
        val content = activity.contentBinding
        content.contentPelteRenLoadingOverlay.visibility = if (isLoading) View.VISIBLE else View.GONE

        val canInteract = !isLoading
        content.contentPelteRenCommentInput.isFocusable = canInteract
        content.contentPelteRenCommentInput.isFocusableInTouchMode = canInteract
        content.contentPelteRenContent.isFocusable = canInteract
        content.contentPelteRenContent.isFocusableInTouchMode = canInteract

        if (isLoading) {
            val menu = activity.activityBinding.activityPelteRenToolbar.menu
            for (i in 0 until menu.size) {
                menu.getItem(i).isVisible = false
            }
        } else {
            val state = activity.toolbarHost
            // With no stored host or no actions, the menu items stay hidden after loading ends.
            if (state != null) {
                val actions = state.toolbarActions
                if (actions != null) {
                    activity.updateMenuItems(actions)
                }
            }
        }
    }
}
