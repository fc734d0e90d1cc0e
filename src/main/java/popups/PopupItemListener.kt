/*
 * A popup listener that dispatches on kind.
 */
package popups

import android.view.MenuItem
import androidx.appcompat.widget.PopupMenu
import app.activity.ItemType
import com.brivotor.android.getbusy.R
import com.brivotor.app.connectiondetail.ui.detail.ConnectionDetailActivity

/**
 * The item listener of the create popups that the Java toolbar listener
 * (app/connectiondetail/MultiActionListener) opens, chosen by [kind] as that listener builds it:
 * 2 = the connection detail's create popup (task, note, or a file, photo or video upload), handled as the
 * screen's own Kotlin toolbar does. Kinds 4 (home) and 7 (tag detail) belong to toolbar items those
 * screens no longer show; an item of them is left unhandled (false).
 */
class PopupItemListener(
    @JvmField val kind: Int,
    @JvmField val target: Any,
) : PopupMenu.OnMenuItemClickListener {
    override fun onMenuItemClick(item: MenuItem): Boolean = when (kind) {
        // Kind 2 casts target to ConnectionDetailActivity, so the builder must pass that activity
        // with this kind or the cast throws.
        2 -> (target as ConnectionDetailActivity).onCreatePopupItemClicked(item.itemId)
        else -> false
    }

    /**
     * Returning true marks the item as handled. Task and note start prompt creation with the
     * chosen type, and the three upload items start the matching picker or capture through
     * uploadCoordinator.
     */
    private fun ConnectionDetailActivity.onCreatePopupItemClicked(itemId: Int): Boolean = when (itemId) {
        R.id.popupPromptCreateNewTask -> { viewModel.inputs.startObroTia(ItemType.TASK); true }
        R.id.popupPromptCreateNewNote -> { viewModel.inputs.startObroTia(ItemType.NOTE); true }
        R.id.popupDocumentCreateGroupDocumentFile -> { uploadCoordinator.pickFile(); true }
        R.id.popupDocumentCreateGroupDocumentPhoto -> { uploadCoordinator.captureImage(); true }
        R.id.popupDocumentCreateGroupDocumentVideo -> { uploadCoordinator.captureVideo(); true }
        else -> false
    }
}
