/*
 * Implements a two-argument function type, so it can be passed wherever a sheet-and-item callback
 * is expected; it forwards both arguments unchanged.
 */
package app.pelteren.attachments

import app.ui.actionsheet.ActionSheetItem
import app.ui.actionsheet.ActionSheetViewData

/**
 * An action picked in a prompt document's menu goes to the attachments view model.
 */
class DocumentMenuActionHandler(
    private val inputs: AttachmentsChildViewModel.Inputs
) : (ActionSheetViewData, ActionSheetItem) -> Unit {
    override fun invoke(sheet: ActionSheetViewData, item: ActionSheetItem) {
        inputs.onDocumentMenuActionClicked(sheet, item)
    }
}
