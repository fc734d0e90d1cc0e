/*
 * Groups a sheet's id, optional header and its ordered action items.
 */
package app.ui.actionsheet

data class ActionSheetViewData(
    val sheetId: String,
    val header: String?, // Optional
    val actions: List<ActionSheetItem>
)
