/*
 * Shows an action sheet for a comment that failed to send, offering delete and retry. Labels come
 * from the presenter's markdownUtils. Taps go to a CommentFailedMenuListener built from the same
 * checker.
 */
package com.brivotor.app.pelteren.ui

import app.ui.actionsheet.ActionSheetItem
import identifiers.Identifier
import app.activity.Comment
import java.util.UUID
import com.brivotor.android.getbusy.R
import com.brivotor.app.pelteren.ui.comments.CommentFailedActionClicked as CommentFailedMenuListener
import com.brivotor.app.pelteren.ui.comments.CommentsChildViewModel.Inputs as EditWindowChecker
import app.pelteren.comments.CommentFailureAction

class CommentFailedClickFunction(private val checker: EditWindowChecker) : (Identifier<Comment, UUID>) -> Unit {
  override fun invoke(commentId: Identifier<Comment, UUID>) {
    // The list order is the sheet's order, so delete is shown above retry.
    val failureActions = listOf(CommentFailureAction.DELETE, CommentFailureAction.RETRY)
    val presenter = checker.viewModel
    val userProfile = presenter.userProfile
    // The tag is the fixed prefix joined to i0_2.c applied to the comment id.
    val tag = "CommentFailed-ActionBottomSheetFragment" + com.airbnb.epoxy.i0_2.c(commentId)
    val markdownUtils = presenter.markdownUtils
    // Each item holds the action's enum name, a localized label and an icon.
    val items = failureActions.map { action ->
      when (action) {
        CommentFailureAction.DELETE -> ActionSheetItem(action.name, markdownUtils.getString(R.string.prompt_detail_comment_failed_menu_delete), R.drawable.ic_delete)
        CommentFailureAction.RETRY -> ActionSheetItem(action.name, markdownUtils.getString(R.string.prompt_detail_comment_failed_menu_retry), R.drawable.ic_send)
      }
    }
    // In this call the third argument is the localized menu heading.
    userProfile.showActionSheet(tag, items, markdownUtils.getString(R.string.prompt_detail_comment_failed_menu_heading), CommentFailedMenuListener(checker))
  }
}
