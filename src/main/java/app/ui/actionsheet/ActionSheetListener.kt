/*
 * Shows an action sheet and reports the chosen item with its view data; onDismiss is optional.
 */
package app.ui.actionsheet

interface ActionSheetListener {
    fun showActionSheet(
        sheetId: String,
        actions: List<ActionSheetItem>,
        header: String?,
        onItemClicked: (ActionSheetViewData, ActionSheetItem) -> Unit,
        onDismiss: (() -> Unit)? = null
    )
}
