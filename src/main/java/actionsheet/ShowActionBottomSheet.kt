package actionsheet

import app.ui.actionsheet.ActionSheetItem
import app.ui.actionsheet.ActionSheetListener
import app.ui.actionsheet.ActionSheetViewData

/** Shows an action sheet under [tag] with [actions] and a [title]; [listener] gets the pick. */
fun ActionSheetListener.showActionBottomSheet(
    tag: String,
    actions: List<ActionSheetItem>,
    title: String?,
    listener: (ActionSheetViewData, ActionSheetItem) -> Unit,
) = showActionSheet(tag, actions, title, listener, null)
