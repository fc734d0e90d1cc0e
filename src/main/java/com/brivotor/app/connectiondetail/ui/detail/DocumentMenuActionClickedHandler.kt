/*
 * Handles taps on a document's action sheet: it ignores sheets without the document-menu prefix,
 * turns the item id into a DocumentCellAction and the rest of the sheet id into the document's
 * identifier, then acts through the view model. View sends an effect, GeneratePrompt opens a
 * second sheet, and Download finds the document and opens it in a coroutine.
 */
package com.brivotor.app.connectiondetail.ui.detail

import app.logging3.e
import app.analytics2.AnalyticsEvent
import androidx.lifecycle.viewModelScope
import com.brivotor.android.getbusy.R
import app.ui.actionsheet.ActionSheetItem
import app.ui.actionsheet.ActionSheetViewData
import app.connectiondetail.DocumentCellAction
import identifiers.Identifier
import kotlinx.coroutines.launch
import connection.ConnectionDetailLogs
import sheets.ActionSheetNavigation
import java.util.UUID

class DocumentMenuActionClickedHandler(
    private val inputs: ConnectionDetailViewModel.Inputs
) : (ActionSheetViewData, ActionSheetItem) -> Unit {
    override fun invoke(actionSheet: ActionSheetViewData, item: ActionSheetItem) {
        // Any sheet whose id lacks this prefix is left alone, so the parsing below only runs on
        // document-menu ids.
        if (!actionSheet.sheetId.startsWith("DocumentMenu-ActionBottomSheetFragment")) {
            return
        }

        // valueOf throws IllegalArgumentException unless the item id is exactly a constant name
        // such as "View" or "Download".
        val selectedAction = DocumentCellAction.valueOf(item.itemId)
        // The sheet id carries the document's UUID after the prefix
        val documentId = Identifier(UUID.fromString(actionSheet.sheetId.removePrefix("DocumentMenu-ActionBottomSheetFragment")))

        with (inputs.viewModel) {
            when (selectedAction) {
                DocumentCellAction.View -> {
                    effects.send(ConnectionDetailEffect.LaunchDocumentDetail(documentId))
                }

                DocumentCellAction.GeneratePrompt -> {
                    val promptTypes = listOf(
                        ActionSheetItem("Task", stringResolver.getString(R.string.prompt_type_task), R.drawable.ic_prompt_type_task),
                        ActionSheetItem("Chat", stringResolver.getString(R.string.prompt_type_note), R.drawable.ic_prompt_type_note)
                    )

                    // The new sheet id joins its own prefix to the document id;
                    // DocumentPromptTypeSheetItemClickedHandler strips that prefix and parses the
                    // rest as a UUID, so both sides must use the same text.
                    ActionSheetNavigation.show(
                        navigator = screenNavigator,
                        id = "CreatePromptMenu-ActionBottomSheetFragment$documentId",
                        items = promptTypes,
                        null,
                        itemClickedHandler = DocumentPromptTypeSheetItemClickedHandler(inputs)
                    )
                }

                DocumentCellAction.Download -> {
                    analyticsReporter.trackEvent(AnalyticsEvent("downloadDoc_click", emptyMap()))

                    val documents = this.documents.orEmpty()
                    val pendingDocuments = this.pendingDocuments.orEmpty()
                    // Pending documents come first, so if both lists hold the same id the pending
                    // entry wins; a null list counts as empty.
                    val document = (pendingDocuments + documents).firstOrNull { it.mostRecent.id == documentId }

                    if (document == null) {
                        ConnectionDetailLogs.connectionDetailLogger.e {
                            "Document clicked, but it could be found for $documentId"
                        }
                    } else {
                        // The save and open run in viewModelScope, so this click callback returns
                        // at once.
                        viewModelScope.launch {
                            com.brivotor.app.connectiondetail.ui.detail.OnDocumentOpenClickedCoroutine(document)
                        }
                    }
                }

                DocumentCellAction.Delete -> {}
            }
        }
    }
}
