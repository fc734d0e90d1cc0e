/*
 * Turns clicks on a document's action sheet into project detail actions. The handler is itself the
 * sheet's click callback. It takes the action from the clicked item's id and the document id from
 * the sheet id. It then either raises a detail-launch event, opens a second sheet for choosing a
 * prompt type, or downloads and opens the document in a coroutine.
 */
package com.brivotor.app.projects.ui.detail

import app.logging3.d
import app.analytics2.AnalyticsEvent
import androidx.compose.ui.platform.l4_2
import androidx.fragment.app.IdLogging
import app.logging.AppLogger
import com.airbnb.epoxy.i0_2
import com.brivotor.android.getbusy.R
import app.ui.actionsheet.ActionSheetItem
import app.ui.actionsheet.ActionSheetViewData
import app.connectiondetail.DocumentCellAction
import app.documents.model.Document
import identifiers.Identifier
import java.util.UUID
import kotlinx.coroutines.launch
import app.logging3.LogLevel
import sheets.ActionSheetLauncher

class DocumentMenuActionHandler(
  private val actions: ProjectDetailViewModel.Inputs
) : (ActionSheetViewData, ActionSheetItem) -> Unit {

  override fun invoke(viewData: ActionSheetViewData, clickedItem: ActionSheetItem) {
    // Clicks from sheets with any other id prefix are ignored.
    if (viewData.sheetId.startsWith("DocumentMenu-ActionBottomSheetFragment")) {
      // valueOf throws if the item id is not exactly the name of a DocumentCellAction constant.
      val action = DocumentCellAction.valueOf(clickedItem.itemId)
      // The sheet id ends with the UUID of the document the menu was opened for
      val documentId =
          Identifier<Document, UUID>(
              UUID.fromString(
                  viewData.sheetId.removePrefix("DocumentMenu-ActionBottomSheetFragment")
              )
          )
      val viewModel = actions.viewModel
      when (action) {
        DocumentCellAction.Edit ->
            viewModel.events.trigger(ProjectDetailAction2.LaunchDocumentDetail(documentId))
        DocumentCellAction.AddPrompt -> {
          // The ids "Task" and "Chat" are the item ids that PromptTypeSheetItemHandler receives
          // when one is picked.
          val items = arrayOf(
              ActionSheetItem(
                  "Task",
                  viewModel.resources.getString(R.string.prompt_type_task),
                  R.drawable.ic_prompt_type_task
              ),
              ActionSheetItem(
                  "Chat",
                  viewModel.resources.getString(R.string.prompt_type_note),
                  R.drawable.ic_prompt_type_note
              )
          ).asList()
          val sheetId = "CreatePromptMenu-ActionBottomSheetFragment" + i0_2.c(documentId)
          ActionSheetLauncher.show(viewModel.sheetHost, sheetId, items, null,
              PromptTypeSheetItemHandler(actions)
          )
        }
        DocumentCellAction.DownloadDocument -> {
          viewModel.analytics.trackEvent(AnalyticsEvent("downloadDoc_click", emptyMap()))
          // This looks the document up in the current cached list. A null list and a missing id
          // both lead to the logging branch, so nothing is downloaded.
          val doc = viewModel.projectDocuments.value?.find { it.id == documentId }
          if (doc == null) {
            val logger = AppLogger.logger
            if (logger.isLoggable(LogLevel.ERROR)) {
              IdLogging.log("Document clicked, but it could be found for ", documentId, logger, LogLevel.ERROR, null)
            }
          } else {
            // The file is opened only after the download completes. Any error from downloading or
            // opening is passed to onDocumentOpenFailed.
            l4_2.m(viewModel).launch {
              try {
                val file = viewModel.documentDownloader.download(doc).await()
                viewModel.fileOpener.open(file)
              } catch (e: Throwable) {
                actions.onDocumentOpenFailed(e)
              }
            }
          }
        }
        DocumentCellAction.DeleteDocument -> {}
      }
    }
  }
}
