package actionsheets

import app.ui.actionsheet.ActionSheetItem
import app.ui.actionsheet.ActionSheetListener
import app.ui.actionsheet.ActionSheetViewData

/** Shows an action sheet whose dismissal needs no callback. */
fun ActionSheetListener.showActionSheet(
    sheetId: String,
    actions: List<ActionSheetItem>,
    header: String?,
    onItemClicked: (ActionSheetViewData, ActionSheetItem) -> Unit,
) = showActionSheet(sheetId, actions, header, onItemClicked, null)
