/*
 * Handles a tap on the prompt-type sheet opened from the document menu: it reads the document id
 * from the sheet id, maps the item id to an ItemType, and navigates to prompt creation with that
 * one document attached.
 */
package com.brivotor.app.connectiondetail.ui.detail

import app.activity.ItemType
import app.ui.actionsheet.ActionSheetItem
import app.ui.actionsheet.ActionSheetViewData
import identifiers.Identifier
import app.nav.ViewSection
import app.prompt2.ObroTiaConfiguration
import app.prompt2.ObroTiaDocuments
import java.util.UUID

class DocumentPromptTypeSheetItemClickedHandler(
    private val inputs: ConnectionDetailViewModel.Inputs
) : (ActionSheetViewData, ActionSheetItem) -> Unit {
    override fun invoke(actionSheet: ActionSheetViewData, item: ActionSheetItem) {
        if (!actionSheet.sheetId.startsWith("CreatePromptMenu-ActionBottomSheetFragment")) {
            return
        }

        val documentId = Identifier(UUID.fromString(actionSheet.sheetId.removePrefix("CreatePromptMenu-ActionBottomSheetFragment")))
        // The item ids here are the labels "Task" and "Chat" given by
        // DocumentMenuActionClickedHandler.
        val itemType = ItemType.fromLabel(item.itemId)

        with (inputs.viewModel) {
            // The connection id is added only when connection.value is set; otherwise
            // relatedConnectionIds is an empty list.
            val configuration = ObroTiaConfiguration(
                addedVia = ViewSection.CONNECTION_DETAIL,
                type = itemType,
                documents = ObroTiaDocuments(
                    documentIds = listOf(documentId)
                ),
                relatedConnectionIds = listOfNotNull(connection.value?.connectionId)
            )
            obroTiaNavigator.navigate(configuration)
        }
    }
}
