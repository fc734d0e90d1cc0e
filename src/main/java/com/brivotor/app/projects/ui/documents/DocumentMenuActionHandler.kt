/*
 * Reacts to a choice in the per-document action sheet by reading the document id back out of the
 * sheet's tag. It then sends a detail event, opens a second sheet to pick a prompt type, or finds
 * the document and opens it in a coroutine. It keeps no state; everything goes through the view
 * model reached via inputs.outer.
 */
package com.brivotor.app.projects.ui.documents

import app.analytics2.AnalyticsEvent
import androidx.lifecycle.viewModelScope
import com.brivotor.android.getbusy.R
import app.ui.actionsheet.ActionSheetItem
import app.ui.actionsheet.ActionSheetViewData
import app.connectiondetail.DocumentCellAction
import app.documents.model.Document
import identifiers.Identifier
import identifiers.asString
import kotlinx.coroutines.launch
import app.logging3.e
import logs.connectionDetailLogger
import java.util.UUID

class DocumentMenuActionHandler(
    private val inputs: ProjectDocumentsViewModel.Inputs
) : Function2<ActionSheetViewData, ActionSheetItem, Unit> {
    override fun invoke(
        viewData: ActionSheetViewData,
        actionSheetItem: ActionSheetItem
    ) {
        // Selections from sheets whose tag lacks this prefix return here, before any parsing.
        if (!viewData.sheetTag.contains("DocumentMenu-ActionBottomSheetFragment")) {
            return
        }
        // valueOf throws IllegalArgumentException unless itemId is exactly the name of a
        // DocumentCellAction constant.
        val action = DocumentCellAction.valueOf(actionSheetItem.itemId)
        // The rest of the tag after the prefix is the cell id's asString form, as
        // onDocumentCellClicked builds it; UUID.fromString throws if that rest is not a UUID.
        val sheetDocumentId = Identifier<Document, UUID>(
            UUID.fromString(
                viewData.sheetTag.removePrefix(
                    "DocumentMenu-ActionBottomSheetFragment"
                )
            )
        )
        val outer = inputs.outer
        when (action) {
            DocumentCellAction.DETAIL -> {
                outer.events.send(
                    ProjectDocumentsEvent.LaunchDocumentDetail(
                        sheetDocumentId
                    )
                )
            }

            DocumentCellAction.NEW_PROMPT -> {
                val promptTypes = listOf(
                    ActionSheetItem(
                        itemId = "Task",
                        title = outer.stringResolver.getString(R.string.prompt_type_task),
                        icon = R.drawable.ic_prompt_type_task
                    ),
                    ActionSheetItem(
                        itemId = "Chat",
                        title = outer.stringResolver.getString(R.string.prompt_type_note),
                        icon = R.drawable.ic_prompt_type_note
                    )
                )

                // Putting the same id in the new tag lets PromptTypeSheetHandler recover the
                // document once Task or Chat is picked.
                val promptTypeSheetTag = "CreatePromptMenu-ActionBottomSheetFragment" + sheetDocumentId.asString()
                outer.bottomSheetNavigator.showActionSheet(
                    promptTypeSheetTag,
                    promptTypes,
                    null,
                    PromptTypeSheetHandler(inputs)
                )
            }

            DocumentCellAction.OPEN -> {
                // The click is reported before the lookup, so it counts even when no document
                // matches.
                outer.analyticsReporter.reportEvent(AnalyticsEvent("downloadDoc_click", emptyMap()))
                // Documents are matched on the most recent version's id; a null list or no match
                // only logs an error.
                val document = outer.documentsFlow.value
                    ?.firstOrNull { doc -> doc.mostRecent.id == sheetDocumentId }
                if (document == null) {
                    connectionDetailLogger.e {
                        "Document clicked, but it could be found for $sheetDocumentId"
                    }
                } else {
                    outer.viewModelScope.launch {
                        OpenDocumentCoroutine(outer, document, inputs).invoke()
                    }
                }
            }

            else -> Unit
        }

    }
}
