/*
 * Actions offered for a document cell. Each one becomes a localised action-sheet entry.
 */
package app.connectiondetail

import app.resources2.ResourceProvider
import app.ui.actionsheet.ActionSheetItem
import com.brivotor.android.getbusy.R

enum class DocumentCellAction {
    DETAIL,
    NEW_PROMPT,
    OPEN,
    READ_SIGN
    ;

    fun toMenuAction(resourcesReader: ResourceProvider): ActionSheetItem {
        val localisedTitle = when (this) {
            DETAIL -> resourcesReader.getString(R.string.document_cell_action_detail)
            NEW_PROMPT -> resourcesReader.getString(R.string.document_cell_action_new_thread)
            OPEN -> resourcesReader.getString(R.string.document_cell_action_view)
            READ_SIGN -> resourcesReader.getString(R.string.document_cell_action_read_sign)
        }

        // The constant's name becomes the item id, so a chosen sheet item can be matched back to
        // its constant by name. Renaming a constant changes that id.
        return ActionSheetItem(id = name, title = localisedTitle)
    }
}
