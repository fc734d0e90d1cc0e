/*
 * Handles a long press on a comment. It finds the comment in the current combined prompt state,
 * builds the menu actions allowed for it, and shows them in an action sheet anchored at the given
 * id. Taps on menu items go to a CommentMenuListener built from the same checker. It returns false
 * and shows nothing when the comment is missing, and true once the sheet is shown.
 */
package com.brivotor.app.pelteren.ui

import app.logging3.log
import app.ui.actionsheet.ActionSheetItem
import app.analytics2.AnalyticsEvent
import identifiers.Identifier
import app.activity.Comment
import java.util.UUID
import com.brivotor.android.getbusy.R
import com.brivotor.app.pelteren.ui.comments.CommentMenuActionClicked as CommentMenuListener
import com.brivotor.app.pelteren.ui.comments.CommentsChildViewModel.Inputs as EditWindowChecker
import prompts.keys.PelteRenKeys
import app.logging3.LogLevel
import app.pelteren.comments.CommentMenuAction
import app.prompts.model.toQueryParams

class CommentLongClickFunction(private val checker: EditWindowChecker) : (Identifier<Comment, UUID>, String) -> Boolean {
  override fun invoke(commentId: Identifier<Comment, UUID>, anchorId: String): Boolean {
    val presenter = checker.viewModel
    // A null state, a null comment list or no matching id all leave target null.
    val target = presenter.combinedPromptState.value?.comments?.firstOrNull { it.id == commentId }

    val menuActions = if (target == null) {
      val promptKey = PelteRenKeys.pelteRenKey
      val logLevel = LogLevel.ERROR
      // isLoggable is checked first, so the message is only built when ERROR logging is enabled.
      if (promptKey.isLoggable(logLevel)) promptKey.log(logLevel, null, "Comment menu item clicked, but comment not found for $commentId")
      emptyList<CommentMenuAction>()
    } else {
      // If the state has no prompt, analytics is skipped but the menu still opens.
      presenter.combinedPromptState.value?.prompt?.let {
        presenter.analyticsReporter.trackEvent(AnalyticsEvent("commentMenu_open", it.toQueryParams()))
      }
      // For example, a non-target comment outside the edit window gets only COPY and NEW_TASK. A
      // target comment inside the window gets INFO, EDIT, COPY and NEW_TASK, in that order.
      buildList {
        if (target.isTarget) add(CommentMenuAction.INFO)
        if (checker.isWithinEditWindow(target)) add(CommentMenuAction.EDIT)
        add(CommentMenuAction.COPY)
        add(CommentMenuAction.NEW_TASK)
      }
    }

    // Only the not-found branch gives an empty list, because the other branch always adds COPY and
    // NEW_TASK.
    if (menuActions.isEmpty()) return false

    val tag = "CommentMenu-ActionBottomSheetFragment" + com.airbnb.epoxy.i0_2.c(commentId)
    val items = menuActions.map { action ->
      val markdownUtils = presenter.markdownUtils
      when (action) {
        CommentMenuAction.COPY -> ActionSheetItem(action.name, markdownUtils.getString(R.string.prompt_detail_comment_menu_copy), R.drawable.ic_content_copy)
        CommentMenuAction.EDIT -> ActionSheetItem(action.name, markdownUtils.getString(R.string.prompt_detail_comment_menu_edit), R.drawable.ic_edit)
        CommentMenuAction.INFO -> ActionSheetItem(action.name, markdownUtils.getString(R.string.prompt_detail_comment_menu_info), R.drawable.ic_info)
        CommentMenuAction.NEW_TASK -> ActionSheetItem(action.name, markdownUtils.getString(R.string.prompt_detail_comment_menu_new_task), R.drawable.ic_new_task)
      }
    }
    // Unlike the failed-comment sheet, the third argument here is the anchor id.
    presenter.userProfile.showActionSheet(tag, items, anchorId, CommentMenuListener(checker))
    return true
  }
}
